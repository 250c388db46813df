/*
 * Locale.US keeps the dot separator and adds no grouping: 1234.5 becomes "1234.50" and 3 becomes
 * "3.00".
 */
package ua.com.wl.utils

import java.util.Locale

/** Sums of money as the app shows them: two decimals. */
class CurrencyFormatter {
    fun format(value: Number): String = String.format(Locale.US, "%.2f", value.toDouble())
}
