/*
 * Models a shop's pre-order availability as open, or closed with working days rendered as
 * localized text, one day per line.
 */
package ua.com.wl.dlp.data.db.entities.shop.extensions

import android.content.Context

sealed class ShopPreOrderWorkScheduleStatus {
    data object OPENED : ShopPreOrderWorkScheduleStatus()
    class Closed(val workingDays: ArrayList<WorkingDay>) : ShopPreOrderWorkScheduleStatus() {
        fun formatWorkingDays(context: Context): String {
            // Throws IllegalStateException on an empty list, so a closed status must carry at
            // least one day.
            if (workingDays.isEmpty()) error("Working days could not be empty, 'cause it's means that shop is working round-the-clock.")
            return buildString {
                workingDays.forEachIndexed { i, day ->
                    append("${day.day.toLocalizedString(context)} ${day.from} - ${day.to}")
                    // The newline goes only between entries, so the result has no trailing break.
                    if (i != workingDays.lastIndex) append("\n")
                }
            }
        }
    }
}
