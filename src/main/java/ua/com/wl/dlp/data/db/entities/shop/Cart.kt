package ua.com.wl.dlp.data.db.entities.shop

import androidx.room.Entity

/** One offer in a shop's cart; quantity counts pieces, or weight for weighed offers. */
@Entity(tableName = "cart", primaryKeys = ["shopId", "offerId"])
data class Cart(val shopId: Long, val offerId: Long, val quantity: Float)

/** The cart's total. */
data class CartStatus(val sum: Float)
