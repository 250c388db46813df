package ua.com.wl.data.extensions

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.shop.Shop

/** The fewest minutes from now a pre-order can be ready in: an hour for delivery, else 15. */
fun Shop.preOrderMinDelay(deliveryType: PreOrderDeliveryType? = null): Int =
    if ((deliveryType ?: preOrderParams?.deliveryType) == PreOrderDeliveryType.DELIVERY) 60 else 15
