/*
 * A Room row for one shop, keyed by id. Every other column is nullable and defaults to null, so a
 * row can be built from the id alone. The two helpers below each return a copy with one params
 * field replaced, and the shop passed in keeps its old value.
 */
package ua.com.wl.dlp.data.db.entities.shop

import androidx.room.Entity
import androidx.room.PrimaryKey
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderParams

/** A stored shop; permissions, pre-order and booking params and images are stored as JSON text. */
@Entity(tableName = "shops")
data class Shop(
    @PrimaryKey val id: Long,
    val permissions: ShopPermissions? = null,
    val preOrderParams: PreOrderParams? = null,
    val chainId: Long? = null,
    val name: String? = null,
    val workingHours: String? = null,
    var bookingParams: BookingParams? = null,
    val address: String? = null,
    val phone: String? = null,
    val images: List<String>? = null,
    val description: String? = null,
    val rewards: String? = null,
    val tags: List<String>? = null,
) {
    /**
     * shopKey always returns the same value as id.
     */
    val shopKey: Long get() = id
}

fun Shop.applyPreOrderParams(params: PreOrderParams?): Shop = copy(preOrderParams = params)

fun updateShopBookingParams(shop: Shop, params: BookingParams?): Shop = shop.copy(bookingParams = params)
