/*
 * Keeps the pre-order time within the selected date's allowed window. The date listener, the time
 * listener and the confirm listener all share the same Ref.IntRef bounds and chosen-time holders,
 * so each sees what the others last wrote. DateChangeListener recomputes the bounds for a new date
 * and moves the chosen time inside them. TimeChangeListener rejects times outside the bounds and
 * records accepted ones into calendar. ConfirmClickListener hands the chosen date and that
 * calendar onward.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import android.widget.TimePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import kotlin.jvm.internal.Ref
import ua.com.wl.core.extensions.android.toCalendar
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.extensions.OrderingDate
import ua.com.wl.utils.formatCalendarDate
import ua.com.wl.utils.parseTime

/** Minutes since midnight. */
private fun minutes(hour: Int, minute: Int) = hour * 60 + minute

/**
 * A new date sets the time bounds: its start time + preOrderMinDelay minutes (today: now +
 * preOrderMinDelay) to its end time - preOrderMinDelay, and moves the chosen time into them.
 */
class DateChangeListener(
    private val context: Context,
    private val dateList: List<OrderingDate>,
    private val preOrderMinDelay: Int,
    private val now: Calendar,
    private val shop: Shop,
    private val dateKeyList: Array<String>,
    private val fromCalendarHour: Ref.IntRef,
    private val fromCalendarMinute: Ref.IntRef,
    private val earliestTodayTime: Calendar,
    private val chosenHour: Ref.IntRef,
    private val chosenMinute: Ref.IntRef,
    private val timePicker: TimePicker,
    private val toCalendarHour: Ref.IntRef,
    private val toCalendarMinute: Ref.IntRef,
) : NumberPicker.OnValueChangeListener {

    /**
     * newVal indexes both dateList and dateKeyList, so the two lists must line up entry for entry.
     */
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        val date = dateList[newVal]
        // Today is recognised by its key being equal to the formatted now, and then uses the
        // precomputed earliestTodayTime. Other days use their start time, or no lower bound when
        // that time is null.
        val from = if (dateKeyList[newVal] == formatCalendarDate(now)) earliestTodayTime else date.startTime?.let { parseTime(it, preOrderMinDelay) }
        val to = date.endTime?.let { parseTime(it, -preOrderMinDelay) }
        // A missing lower bound is stored as -1:-1, which is -61 minutes. No chosen time falls
        // below it, so no lower clamp happens.
        fromCalendarHour.element = from?.get(Calendar.HOUR_OF_DAY) ?: -1
        fromCalendarMinute.element = from?.get(Calendar.MINUTE) ?: -1
        // A missing upper bound is stored as 25:25, which is 1525 minutes. That is above 23:59
        // (1439), so no upper clamp happens.
        toCalendarHour.element = to?.get(Calendar.HOUR_OF_DAY) ?: 25
        toCalendarMinute.element = to?.get(Calendar.MINUTE) ?: 25
        val chosen = minutes(chosenHour.element, chosenMinute.element)
        // For example, with 08:00 chosen (480) and a lower bound of 09:30 (570), the picker is
        // moved to 9:30. A time already inside the bounds returns here and the picker is left as
        // it is.
        val (hour, minute) = when {
            chosen < minutes(fromCalendarHour.element, fromCalendarMinute.element) -> fromCalendarHour.element to fromCalendarMinute.element
            chosen > minutes(toCalendarHour.element, toCalendarMinute.element) -> toCalendarHour.element to toCalendarMinute.element
            else -> return
        }
        timePicker.hour = hour
        timePicker.minute = minute
    }
}

/** Keeps the chosen time within the bounds and writes it to calendar. */
class TimeChangeListener(
    private val context: Context,
    private val fromCalendarHour: Ref.IntRef,
    private val fromCalendarMinute: Ref.IntRef,
    private val toCalendarHour: Ref.IntRef,
    private val toCalendarMinute: Ref.IntRef,
    private val chosenHour: Ref.IntRef,
    private val chosenMinute: Ref.IntRef,
    private val calendar: Calendar,
) : TimePicker.OnTimeChangedListener {

    /**
     * For example, with an upper bound of 20:45 (1245), picking 21:00 (1260) snaps the picker back
     * to 20:45. Only in-bounds times are saved.
     */
    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        val chosen = minutes(hourOfDay, minute)
        when {
            chosen < minutes(fromCalendarHour.element, fromCalendarMinute.element) -> {
                view.hour = fromCalendarHour.element
                view.minute = fromCalendarMinute.element
            }
            chosen > minutes(toCalendarHour.element, toCalendarMinute.element) -> {
                view.hour = toCalendarHour.element
                view.minute = toCalendarMinute.element
            }
            else -> {
                // These holders are what DateChangeListener clamps against when the date changes
                // next.
                chosenHour.element = hourOfDay
                chosenMinute.element = minute
                // Only hour and minute are set; calendar keeps whatever date fields it already
                // had.
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
            }
        }
    }
}

/** Hands the chosen date and the chosen time (calendar) over and closes the sheet. */
class ConfirmClickListener(
    private val continueClick: (Calendar, Calendar) -> Unit,
    private val dateKeys: Array<String>,
    private val datePicker: NumberPicker,
    private val calendar: Calendar,
    private val dialog: BottomSheetDialog,
) : View.OnClickListener {

    /**
     * The selected key is parsed as yyyy-MM-dd, so date keys must use that format. The time is
     * passed as the shared calendar object itself, and then the sheet closes.
     */
    override fun onClick(v: View?) {
        continueClick(toCalendar(dateKeys[datePicker.value], "yyyy-MM-dd"), calendar)
        dialog.dismiss()
    }
}
