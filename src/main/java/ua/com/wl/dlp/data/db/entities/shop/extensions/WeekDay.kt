/*
 * Lists the seven single days and the two day groups that a schedule entry can name. Each carries
 * a string resource for its localized title.
 */
package ua.com.wl.dlp.data.db.entities.shop.extensions

import android.content.Context
import androidx.annotation.StringRes

import io.uployal.express.R

/** number is the schedule's dayNumber for the day. */
enum class WeekDay(val number: Int, @StringRes private val title: Int) {
    MONDAY(0, R.string.MON),
    TUESDAY(1, R.string.TUE),
    WEDNESDAY(2, R.string.WED),
    THURSDAY(3, R.string.THU),
    FRIDAY(4, R.string.FRI),
    SATURDAY(5, R.string.SAT),
    SUNDAY(6, R.string.SUN),
    MON_FRI(7, R.string.MON_FRI),
    SAT_SUN(8, R.string.SAT_SUN);

    fun toLocalizedString(context: Context): String = context.getString(title)
}
