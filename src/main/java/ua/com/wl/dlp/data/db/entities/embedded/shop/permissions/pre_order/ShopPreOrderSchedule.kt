package ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order

/** One pre-order window: dayNumber 0..6 is Monday..Sunday, 7 any weekday, 8 any weekend day. */
data class ShopPreOrderSchedule(
    val dayNumber: Int,
    val fromTime: String?,
    val toTime: String?,
)
