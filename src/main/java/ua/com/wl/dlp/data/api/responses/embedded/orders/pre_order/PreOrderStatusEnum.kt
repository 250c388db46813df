/*
 * Gson maps the backend's lower-case status strings to these constants, and reads a string it does
 * not know as null.
 */
package ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order

import com.google.gson.annotations.SerializedName

enum class PreOrderStatusEnum {
    @SerializedName("new") NEW,
    @SerializedName("rejected") REJECTED,
    @SerializedName("closed") CLOSED,
}
