package ua.com.wl.dlp.data.db.entities.embedded.shop

import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderItem
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderParams
import ua.com.wl.dlp.data.db.entities.offer.Offer

/** The pre-order of the cart at the shop; without a chosen time, the earliest one (minTime). */
fun createPreOrderRequest(cart: List<Offer>, shopId: Long, params: PreOrderParams, minTime: String) = PreOrderRequest(
    shopId = shopId,
    items = cart.map { PreOrderItem(it.id, it.quantity) },
    deliveryType = params.deliveryType?.value,
    date = params.date,
    time = params.time ?: minTime,
    streetName = params.streetName,
    houseNumber = params.houseNumber,
    houseEntrance = params.houseEntrance,
    intercomCode = params.intercomCode,
    floorNumber = params.floorNumber,
    officeNumber = params.officeNumber,
)
