/*
 * Per-kind pre-order limits for delivery, takeaway and another option, each giving days ahead; any
 * may be null.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order

data class PreOrderDeliveryOptions(
    val deliveryOption: PreOrderDeliveryOption? = null,
    val takeawayOption: PreOrderDeliveryOption? = null,
    val otherOption: PreOrderDeliveryOption? = null,
)

/** days: how many days ahead a pre-order of this kind can be placed. */
data class PreOrderDeliveryOption(val days: Int? = null)
