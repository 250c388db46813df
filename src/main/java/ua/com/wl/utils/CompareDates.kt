/*
 * Formats the current moment and compares two date strings with SimpleDateFormat in Locale.US, so
 * digits read and print the same on any device; compareDates hands its compareTo result, or null
 * when parsing fails, to DatesComparison.
 */
package ua.com.wl.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Now, as text in pattern, in timeZone (null: the device's). */
fun currentDateTime(pattern: String, timeZone: TimeZone?): String =
    SimpleDateFormat(pattern, Locale.US).apply { timeZone?.let { this.timeZone = it } }.format(Date())

/** How one date compared with another: error() when either could not be read. */
class DatesComparison(private val result: Int?) {
    fun error() = result == null

    fun before() = result != null && result < 0
}

/** checkDate against currentDate, both text in format. */
fun compareDates(format: String, checkDate: String, currentDate: String): DatesComparison {
    // Strict parsing: a field out of range, such as month 13, throws and so gives error() instead
    // of rolling over.
    val parser = SimpleDateFormat(format, Locale.US).apply { isLenient = false }
    return DatesComparison(runCatching { parser.parse(checkDate)!!.compareTo(parser.parse(currentDate)) }.getOrNull())
}
