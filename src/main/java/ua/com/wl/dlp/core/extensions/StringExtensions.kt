package ua.com.wl.dlp.core.extensions

/** A decimal string's value; 0 when it is not a number. */
fun String.toFloatValue(): Float = toFloatOrNull() ?: 0f
