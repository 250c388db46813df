package ua.com.wl.dlp.data.db.entities.offer

import androidx.room.Entity
import androidx.room.PrimaryKey

/** quantity is the cart's quantity; only the cart lookup reads it, from the cart table. */
@Entity(tableName = "offers")
data class Offer(
    @PrimaryKey val id: Long,
    val shopId: Long,
    val name: String? = null,
    val price: Float = 0f,
    val isPreOrderable: Boolean = false,
    val quantity: Float = 0f,
)
