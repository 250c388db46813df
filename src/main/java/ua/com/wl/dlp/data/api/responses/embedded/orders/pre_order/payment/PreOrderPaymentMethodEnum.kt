/*
 * How a pre-order is paid, read from the lower-case JSON strings.
 */
package ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order.payment

import com.google.gson.annotations.SerializedName

enum class PreOrderPaymentMethodEnum {
    @SerializedName("cash") CASH,
    @SerializedName("online") ONLINE,
}
