/*
 * What a shop allows for pre-orders: which delivery kinds are offered and how far ahead, the
 * weekly pre-order windows, the delivery price tiers and the pre-order API version.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop.permissions

import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.PreOrderDeliveryOptions
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.ShopPreOrderSchedule

/**
 * Every field may be null and defaults to null.
 */
data class ShopPermissions(
    val preOrderDeliveryOptions: PreOrderDeliveryOptions? = null,
    val preOrderSchedules: List<ShopPreOrderSchedule>? = null,
    val deliveryPrices: List<DeliveryPrice>? = null,
    val preOrderVersion: PreOrderVersion? = null,
)

/** A delivery tier: from an order sum of threshold on, delivery costs cost (decimal strings). */
data class DeliveryPrice(val threshold: String, val cost: String)

/** The backend's pre-order API version; its name is sent with a pre-order. */
enum class PreOrderVersion { V1, V2 }
