package ua.com.wl.dlp.data.db.entities.shop

import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderParams

data class Shop(
    val id: Long,
    val permissions: ShopPermissions? = null,
    val preOrderParams: PreOrderParams? = null,
)
