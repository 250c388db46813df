/*
 * Pre-order body. time is required, while date and the address parts are nullable and are left out
 * when null.
 */
package ua.com.wl.dlp.data.api.requests.orders.pre_order

/** A pre-order as the backend takes it: the cart's offers and how and when the order is wanted. */
data class PreOrderRequest(
    val shopId: Long,
    val items: List<PreOrderItem>,
    val deliveryType: String?,
    val date: String?,
    val time: String,
    val streetName: String?,
    val houseNumber: String?,
    val houseEntrance: String?,
    val intercomCode: String?,
    val floorNumber: String?,
    val officeNumber: String?,
)

/**
 * quantity is a Float, so a fraction such as 1.5 can be sent.
 */
data class PreOrderItem(val offerId: Long, val quantity: Float)
