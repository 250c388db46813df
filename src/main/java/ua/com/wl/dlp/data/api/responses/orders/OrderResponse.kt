/*
 * An order as the backend sends it. orderAction's path takes uid, not id.
 */
package ua.com.wl.dlp.data.api.responses.orders

/** status: "new", "accepted", "ready", "done" or "cancelled"; items: offer ids and quantities. */
data class OrderResponse(
    val id: Long,
    val uid: Long,
    val shopId: Long,
    val status: String?,
    val total: Double,
    val items: List<OrderItem>?,
    val cancellationReason: String?,
    val createdAt: String?,
)

/**
 * quantity is a Float, so fractional amounts are kept.
 */
data class OrderItem(val offerId: Long, val quantity: Float)
