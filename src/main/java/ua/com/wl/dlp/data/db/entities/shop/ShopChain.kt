package ua.com.wl.dlp.data.db.entities.shop

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The consumer's current chain and shop: one row, id 1. */
@Entity(tableName = "cities_chains_shops")
data class ShopChain(val chainId: Long?, val shopId: Long, @PrimaryKey val id: Long = 1)
