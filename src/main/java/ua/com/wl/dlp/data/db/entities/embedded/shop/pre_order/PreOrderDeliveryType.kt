/*
 * Pre-order delivery kinds; Gson's name and value are the same string that pre-order requests
 * send.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order

import com.google.gson.annotations.SerializedName

enum class PreOrderDeliveryType(val value: String) {
    @SerializedName("delivery") DELIVERY("delivery"),
    @SerializedName("takeaway") TAKEAWAY("takeaway"),
    @SerializedName("in_place") IN_PLACE("in_place"),
}
