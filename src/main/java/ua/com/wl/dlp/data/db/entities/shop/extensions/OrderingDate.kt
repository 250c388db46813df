/*
 * Day labels a date as today, tomorrow, the day after tomorrow or any other day. OrderingDate
 * pairs one such label with the date's key, title and time window.
 */
package ua.com.wl.dlp.data.db.entities.shop.extensions

enum class Day { TODAY, TOMORROW, DAY_AFTER_TOMORROW, OTHER }

data class DataOrderingDay(val isAvailable: Boolean, val dayIndex: Int)

/** A day offered for a pre-order: key "yyyy-MM-dd", title as shown, the day's time window. */
data class OrderingDate(
    val key: String,
    val title: String,
    val startTime: String?,
    val endTime: String?,
    val day: Day,
) {
    companion object {
        /** The same day with its window ending at time. */
        fun withTime(date: OrderingDate, time: String?): OrderingDate = date.copy(endTime = time)
    }
}
