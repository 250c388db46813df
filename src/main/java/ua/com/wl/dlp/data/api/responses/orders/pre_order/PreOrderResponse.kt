/*
 * The answer of createPreOrder. status and paymentMethod are read into enums, so a string Gson
 * cannot match leaves that field null.
 */
package ua.com.wl.dlp.data.api.responses.orders.pre_order

import ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order.PreOrderStatusEnum
import ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order.payment.PreOrderPaymentMethodEnum
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType

/** A created pre-order; readyAt: "yyyy-MM-dd HH:mm". */
data class PreOrderResponse(
    val id: Long,
    val number: String?,
    val status: PreOrderStatusEnum?,
    val readyAt: String?,
    val params: PreOrderResponseParams?,
)

/**
 * deliveryType is read into PreOrderDeliveryType, the type kept with the stored shop data, rather
 * than into an enum of the response package.
 */
data class PreOrderResponseParams(val deliveryType: PreOrderDeliveryType?, val paymentMethod: PreOrderPaymentMethodEnum?)
