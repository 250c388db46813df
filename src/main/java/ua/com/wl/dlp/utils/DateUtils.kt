/*
 * Formats dates and compares two times read with one pattern, both in the default locale.
 */
package ua.com.wl.dlp.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A new formatter is made on each call, so no formatter is shared between threads.
 */
fun formatDate(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

/** How time compares with other, both read with format; any unreadable or missing time compares as neither. */
class TimeComparison(private val sign: Int?) {
    fun nowOrAfter(): Boolean = sign != null && sign >= 0
    fun nowOrBefore(): Boolean = sign != null && sign <= 0
}

fun compareTimes(format: String, time: String, other: String?): TimeComparison {
    val parser = SimpleDateFormat(format, Locale.getDefault())
    return try {
        // Example with "HH:mm": "09:30" against "10:00" gives -1, so nowOrBefore is true and
        // nowOrAfter is false. Equal times make both true.
        TimeComparison(parser.parse(time)!!.compareTo(parser.parse(other ?: return TimeComparison(null))))
    } catch (e: ParseException) {
        TimeComparison(null)
    }
}
