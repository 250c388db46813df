package ua.com.wl.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import ua.com.wl.dlp.data.db.entities.shop.Shop

/** No shop: what a screen shows while no shop is selected. */
fun emptyShopFlow(): Flow<Shop?> = flowOf(null)
