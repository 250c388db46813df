/*
 * Classifies one schedule entry by its times, so the status check can drop whole-day and
 * past-midnight entries when the same day has a bounded entry.
 */
package ua.com.wl.dlp.data.db.entities.shop.extensions

/** One schedule entry of a day; from and to are "HH:mm" (seconds, if any, are ignored). */
data class WorkingDay(val day: WeekDay, val from: String?, val to: String?) {
    /** Open the whole day: from midnight to the day's last minute. */
    fun isRoundTheClock(): Boolean = from?.take(5) == "00:00" && to?.take(5) in setOf("23:59", "24:00", "00:00")

    /** Open past midnight: closing at 24:00 or later ("26:00"), or earlier than opening. */
    fun isExtendedHours(): Boolean {
        val open = from?.take(5) ?: return false
        val close = to?.take(5) ?: return false
        // Example: 10:00–26:00 has hour 26, so it is extended. An unreadable closing hour counts
        // as 0, which leaves only the close < open test.
        return !isRoundTheClock() && ((close.substringBefore(':').toIntOrNull() ?: 0) >= 24 || close < open)
    }
}
