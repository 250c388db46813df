package ua.com.wl.dlp.data.db.entities.embedded.shop.permissions

import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.PreOrderDeliveryOptions
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.ShopPreOrderSchedule

data class ShopPermissions(
    val preOrderDeliveryOptions: PreOrderDeliveryOptions? = null,
    val preOrderSchedules: List<ShopPreOrderSchedule>? = null,
)
