/*
 * Body for rating an order; a null comment is left out.
 */
package ua.com.wl.dlp.data.api.requests.orders.order

data class RateOrderRequest(val rating: Int, val comment: String?)
