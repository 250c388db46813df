/*
 * Uses LocalDate.now() in the default time zone, so day 20 of month 1 already returns false.
 */
package ua.com.wl.utils

import java.time.LocalDate

/** Whether the winter holidays are on (19 December to 19 January): the card snows then, and its refresh chimes. */
fun isWinterHolidays(): Boolean = LocalDate.now().let {
    it.monthValue == 12 && it.dayOfMonth >= 19 || it.monthValue == 1 && it.dayOfMonth <= 19
}
