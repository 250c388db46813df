package ua.com.wl.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers

val ioDispatcher = Dispatchers.IO

/** The date as a key: "yyyy-MM-dd". */
fun formatShortDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)

/** The date as shown: weekday, day and month, and the year when withYear. */
fun formatFullDate(date: Date, withYear: Boolean): String =
    SimpleDateFormat(if (withYear) "EEE, d MMMM yyyy" else "EEE, d MMMM", Locale.getDefault()).format(date)
