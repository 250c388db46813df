/*
 * Rewrites a time as "HH:mm" by parsing it with that same pattern, which stops after the minutes:
 * "09:00:00" gives "09:00", while null or unreadable input gives "".
 */
package ua.com.wl.utils

import java.text.SimpleDateFormat
import java.util.Locale

/** A schedule's "HH:mm[:ss]" time as "HH:mm" in language; "" when there is none. */
fun formatTime(time: String?, language: String): String {
    val format = SimpleDateFormat("HH:mm", Locale(language))
    return time?.let { runCatching { format.format(format.parse(it)!!) }.getOrNull() }.orEmpty()
}
