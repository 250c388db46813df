/*
 * Parses in the default locale; a bad pattern or an unparseable date is caught by runCatching and
 * leaves the current time.
 */
package ua.com.wl.core.extensions.android

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** date read with pattern; now when it can't be read. */
fun toCalendar(date: String, pattern: String): Calendar = Calendar.getInstance().apply {
    runCatching { SimpleDateFormat(pattern, Locale.getDefault()).parse(date) }.getOrNull()?.let { time = it }
}
