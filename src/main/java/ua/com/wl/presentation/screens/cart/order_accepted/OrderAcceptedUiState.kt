/*
 * State of the order-accepted screen: a plain created order, or an online payment with order id,
 * payload and optional pre-order version; both carry isReady.
 */
package ua.com.wl.presentation.screens.cart.order_accepted

sealed class OrderAcceptedUiState(open val isReady: Boolean) {

    data class Created(
        override val isReady: Boolean
    ) : OrderAcceptedUiState(isReady)

    data class OnlinePayment(
        val orderId: Long,
        val payload: String,
        val preOrderVersion: String? = null,
        override val isReady: Boolean
    ) : OrderAcceptedUiState(isReady)

}
