/*
 * Formats and parses dates with SimpleDateFormat in the device's default locale and time zone, so
 * weekday and month names follow the device language. Several functions only forward to
 * formatShortDate or formatFullDate; parseTime and minutesFromNow build moments relative to now.
 * Each call makes its own formatter, so no formatter is shared between threads.
 */
package ua.com.wl.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

val ioDispatcher = Dispatchers.IO

/** The date as a key: "yyyy-MM-dd". */
fun formatShortDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)

/** The date as shown: weekday, day and month, and the year when withYear. */
fun formatFullDate(date: Date, withYear: Boolean): String =
    SimpleDateFormat(if (withYear) "EEE, d MMMM yyyy" else "EEE, d MMMM", Locale.getDefault()).format(date)

/** The time of day: "HH:mm". */
fun formatTime(date: Date): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)

/** The date as a key: "yyyy-MM-dd". */
fun formatDate(date: Date): String = formatShortDate(date)

fun formatCalendarDate(calendar: Calendar): String = formatShortDate(calendar.time)

/** The date as the pickers show it. */
fun formatLabel(date: Date, withYear: Boolean): String = formatFullDate(date, withYear)

/** Today at time ("HH:mm") shifted by minutes, or null when time can't be read. */
fun parseTime(time: String, minutes: Int): Calendar? {
    // A default formatter is lenient, so "25:10" reads as hour 1, minute 10; only unreadable text
    // returns null.
    val parsed = runCatching { SimpleDateFormat("HH:mm", Locale.getDefault()).parse(time) }.getOrNull() ?: return null
    val source = Calendar.getInstance().apply { this.time = parsed }
    // Starts from the current moment and replaces only hour and minute, so seconds and
    // milliseconds stay those of now.
    return Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, source.get(Calendar.HOUR_OF_DAY))
        set(Calendar.MINUTE, source.get(Calendar.MINUTE))
        // add carries over days: "23:50" with 20 minutes gives 00:10 of the next day; negative
        // minutes move back.
        add(Calendar.MINUTE, minutes)
    }
}

/**
 * Long arithmetic: 90 minutes adds 5,400,000 ms with no Int overflow.
 */
fun minutesFromNow(minutes: Int): Date = Date(System.currentTimeMillis() + minutes * 60_000L)

/** Whether dateTime ("yyyy-MM-dd HH:mm") is later than now; false when it can't be read. */
fun isFutureDateTime(dateTime: String): Boolean =
    runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(dateTime)!!.after(Date()) }.getOrDefault(false)

fun <T> flowOfNull(): Flow<T?> = flowOf(null)
