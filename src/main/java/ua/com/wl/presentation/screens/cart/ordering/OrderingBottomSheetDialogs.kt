/*
 * Builds and shows a bottom sheet for choosing a shop's pre-order date and time. Dates come from
 * the shop's pre-order schedules when those yield any, otherwise from a run of whole days starting
 * today; their keys and titles back the date picker by index. The saved pre-order date and time in
 * shop.preOrderParams set the initial selection and, with preOrderMinDelay, the time bounds.
 * Bounds and chosen time live in IntRef boxes shared by the date and time listeners, while the
 * confirm listener gets the keys, date picker, parsed calendar and dialog.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.uployal.express.R
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import ua.com.wl.core.extensions.android.toCalendar
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.ShopPreOrderSchedule
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.extensions.DataOrderingDay
import ua.com.wl.dlp.data.db.entities.shop.extensions.Day
import ua.com.wl.dlp.data.db.entities.shop.extensions.OrderingDate
import ua.com.wl.dlp.data.db.entities.shop.extensions.addOrderingDate
import ua.com.wl.dlp.data.db.entities.shop.extensions.getPreOrderDeliveryDays
import ua.com.wl.dlp.databinding.OrderingDateTimeBottomSheetDialogBinding
import ua.com.wl.utils.formatCalendarDate
import ua.com.wl.utils.formatDate
import ua.com.wl.utils.formatLabel
import ua.com.wl.utils.formatTime
import ua.com.wl.utils.parseTime

/**
 * Shows a bottom sheet for picking the shop's pre-order date and time. It returns without showing
 * anything when shop is null. preOrderMinDelay is used as a number of minutes.
 */
fun showOrderingDateTimeBottomSheetDialog(
    configurator: Configurator,
    context: Context,
    shop: Shop?,
    preOrderMinDelay: Int,
    continueClick: ((Calendar, Calendar) -> Unit)
) {

    shop ?: return

    val bottomSheetDialog = BottomSheetDialog(context)
    val layoutInflater = LayoutInflater.from(context)
    val binding: OrderingDateTimeBottomSheetDialogBinding =
        DataBindingUtil.inflate(layoutInflater, R.layout.ordering_date_time_bottom_sheet_dialog, null, false)

    val timePicker = binding.timePicker
    val datePicker = binding.datePicker

    // Read once and forwarded to both addOrderingDate and formatLabel, so both date lists follow
    // the same non-work-day setting.
    val skipNonWorkDay = configurator.isSkipNonWorkDays()

    // No permissions or no schedules gives an empty list, which sends the code to the whole-day
    // fallback below.
    val preOrderSchedules: List<ShopPreOrderSchedule> = shop.permissions?.preOrderSchedules ?: emptyList()

    val scheduledDates: List<OrderingDate> = if (preOrderSchedules.isNotEmpty()) {
        val maxDay: Int? = shop.getPreOrderDeliveryDays()
        val dateList = arrayListOf<OrderingDate>()
        val oneDayMillis = TimeUnit.DAYS.toMillis(1)
        val todayMillis = Calendar.getInstance().timeInMillis
        val tomorrowMillis = todayMillis + oneDayMillis
        val dayAfterTomorrowMillis = tomorrowMillis + oneDayMillis
        // Without a day count from the shop the window is three dates; with one, the loop stops at
        // exactly that many added dates.
        val daysCount = maxDay ?: 3
        // The keys are the first three calendarMillis values the loop visits, since both step by
        // oneDayMillis from todayMillis, so exact-millisecond lookups match those iterations.
        val dayByMillis = mapOf(
            todayMillis to Day.TODAY,
            tomorrowMillis to Day.TOMORROW,
            dayAfterTomorrowMillis to Day.DAY_AFTER_TOMORROW
        )
        var calendarMillis = todayMillis
        while (dateList.size != daysCount) { // set the number of date picker days available
            val scheduleDays = preOrderSchedules.map { it.dayNumber }
            val calendar = Calendar.getInstance()
            calendar.time = Date(calendarMillis)
            // Monday-based index of the day of week, -1 if unknown
            var dayIndex = mapOf(
                Calendar.MONDAY to 0,
                Calendar.TUESDAY to 1,
                Calendar.WEDNESDAY to 2,
                Calendar.THURSDAY to 3,
                Calendar.FRIDAY to 4,
                Calendar.SATURDAY to 5,
                Calendar.SUNDAY to 6
            )[calendar.get(Calendar.DAY_OF_WEEK)] ?: -1
            // Example: a Saturday gives index 5 and is available when 5 is scheduled or the
            // weekend code 8 is; a Tuesday (1) needs 1 or the weekday code 7.
            val isAvailable = dayIndex in scheduleDays ||
                dayIndex in 0..4 && 7 in scheduleDays ||
                dayIndex in 5..6 && 8 in scheduleDays
            // fall back to the weekday (7) or weekend (8) schedule
            if (dayIndex !in scheduleDays) {
                // From here dayIndex names the schedule entry to use: e.g. Wednesday (2) with only
                // 7 scheduled becomes 7, so endTime below comes from the weekday entry; an unknown
                // day (-1) becomes 8.
                dayIndex = if (dayIndex in 0..4) 7 else 8
            }
            val orderingDay = DataOrderingDay(isAvailable, dayIndex)
            // Null when no schedule entry has the resolved index, which also keeps today from
            // being added.
            val endTime = preOrderSchedules.find { it.dayNumber == dayIndex }?.toTime
            if (orderingDay.isAvailable) {
                if (calendarMillis == todayMillis) {
                    // Today is added only while its end time is later than the current time,
                    // compared as the strings formatTime produces; otherwise the loop goes on to
                    // later days to fill the count.
                    if (endTime != null && endTime > formatTime(Date())) dateList.addOrderingDate(
                        preOrderSchedules,
                        skipNonWorkDay,
                        dayByMillis,
                        calendarMillis,
                        dayIndex
                    )
                } else {
                    dateList.addOrderingDate(
                        preOrderSchedules,
                        skipNonWorkDay,
                        dayByMillis,
                        calendarMillis,
                        dayIndex
                    )
                }
            }
            calendarMillis += oneDayMillis
        }
        // Trimming applies only to the default window (no shop day count) with at least two dates;
        // the result depends on the Day labels of the first three entries.
        if (maxDay == null && dateList.size >= 2) {
            val firstDay = dateList.getOrNull(0)
            val secondDay = dateList.getOrNull(1)
            val thirdDay = dateList.getOrNull(2)

            if (firstDay == null || secondDay == null) {
                dateList
            } else if (firstDay.day == Day.TODAY && thirdDay != null && thirdDay.day == Day.DAY_AFTER_TOMORROW) {
                val day = OrderingDate.withTime(thirdDay, thirdDay.endTime)
                dateList[2] = day
                dateList
            } else if (firstDay.day == Day.TODAY && secondDay.day == Day.TOMORROW && thirdDay?.day == Day.OTHER) {
                // Example: [TODAY, TOMORROW, OTHER] becomes [TOMORROW, OTHER].
                dateList.drop(1) // drop first date
            } else if (firstDay.day == Day.TOMORROW && secondDay.day == Day.DAY_AFTER_TOMORROW) {
                // Tomorrow and the day after: the first entry is dropped and the new first entry (the day
                // after) is rebuilt by withTime.
                val day = OrderingDate.withTime(secondDay, secondDay.endTime)
                val droppedList = dateList.drop(1).toMutableList()
                droppedList[0] = day
                droppedList
            } else if (firstDay.day == Day.DAY_AFTER_TOMORROW) {
                val day = OrderingDate.withTime(secondDay, secondDay.endTime)
                val droppedList = dateList.drop(2).toMutableList()
                droppedList[0] = day
                droppedList
            } else if (listOf(
                Day.TODAY,
                Day.TOMORROW,
                Day.OTHER
            ).contains(firstDay.day) && secondDay.day == Day.OTHER
            ) {
                // Example: [TODAY, OTHER, OTHER] becomes [OTHER]; any label pattern not matched
                // above keeps the list unchanged.
                dateList.drop(2)
            } else dateList
        } else dateList
    } else emptyList()

    val dates: List<OrderingDate> =
        if(scheduledDates.isNotEmpty()) scheduledDates
        else {
        val dateList = mutableListOf<OrderingDate>()
        val oneDayMillis = TimeUnit.DAYS.toMillis(1) // oneDayMillis = 86400000 milliseconds

            val maxDay: Int? = shop.getPreOrderDeliveryDays()

            var calendarMillis = Calendar.getInstance().timeInMillis
            // Example: no shop day count gives three entries, today, tomorrow and the day after,
            // each spanning 00:00 to 23:59 with Day.OTHER and keyed by formatDate.
            for (i in 0 until (maxDay ?: 3)) {
                dateList.add(
                    OrderingDate(
                        key = formatDate(Date(calendarMillis)),
                        title = formatLabel(Date(calendarMillis), skipNonWorkDay),
                        startTime = "00:00",
                        endTime = "23:59",
                        day = Day.OTHER
                    )
                )
                calendarMillis += oneDayMillis
            }
            dateList
    }

    // Both arrays keep the order of dates, so picker index i means dates[i].
    val dateKeys: Array<String> = dates.map { it.key }.toTypedArray()
    val dateTitles: Array<String> = dates.map { it.title }.toTypedArray()

    val now = Calendar.getInstance()
    // Parses the saved pre-order date and time; this same Calendar instance later goes to
    // TimeChangeListener and ConfirmClickListener.
    val calendar = toCalendar(
        "${shop.preOrderParams?.date} ${shop.preOrderParams?.time}",
        "yyyy-MM-dd HH:mm"
    )
    // The saved time becomes the initial time-picker selection through chosenHour and chosenMinute
    // below.
    val shopReadyTimeHour = calendar.get(Calendar.HOUR_OF_DAY)
    val shopReadyTimeMinute = calendar.get(Calendar.MINUTE)

    // add deliveryTime from selected delivery to now
    val todayWithDelivery = {
        Calendar.getInstance().apply { add(Calendar.MINUTE, preOrderMinDelay) }
    }
    // Lower time bound: start time of the entry whose key equals the saved date, passed to
    // parseTime with preOrderMinDelay; null when no entry matches.
    var fromCalendar = dates.find { it.key == shop.preOrderParams?.date }?.startTime?.let {
        parseTime(it, preOrderMinDelay)
    }
    // When the saved date is today, the earliest time is now plus preOrderMinDelay minutes instead
    // of that day's start time.
    fromCalendar = if (formatCalendarDate(calendar) == formatCalendarDate(now)) todayWithDelivery() else fromCalendar

    // Upper time bound: that entry's end time, passed to parseTime with the delay negated; also
    // null when no entry matches.
    var toCalendar = dates.find { it.key == shop.preOrderParams?.date }?.endTime?.let {
        parseTime(it, -preOrderMinDelay)
    }

    // The same IntRef boxes go to both picker listeners, so any value either writes is visible to
    // the other without rebuilding them.
    val fromCalendarHour = Ref.IntRef()
    // Missing bounds fall back to -1 and 25, hour values outside 0..23.
    fromCalendarHour.element = fromCalendar?.get(Calendar.HOUR_OF_DAY) ?: -1
    val fromCalendarMinute = Ref.IntRef()
    fromCalendarMinute.element = fromCalendar?.get(Calendar.MINUTE) ?: -1
    val toCalendarHour = Ref.IntRef()
    toCalendarHour.element = toCalendar?.get(Calendar.HOUR_OF_DAY) ?: 25
    val toCalendarMinute = Ref.IntRef()
    toCalendarMinute.element = toCalendar?.get(Calendar.MINUTE) ?: 25

    val chosenHour = Ref.IntRef()
    chosenHour.element = shopReadyTimeHour
    val chosenMinute = Ref.IntRef()
    chosenMinute.element = shopReadyTimeMinute

    // Fixed when the dialog opens: e.g. opened at 14:10 with a 30-minute delay, this is 14:40.
    val earliestTodayTime = Calendar.getInstance()
    earliestTodayTime.add(Calendar.MINUTE, preOrderMinDelay)

    // Picker values are indexes 0..size-1 into dateTitles; three dates give 0..2.
    datePicker.minValue = 0
    datePicker.maxValue = dateTitles.size - 1
    datePicker.displayedValues = dateTitles
    datePicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
    // Preselects the saved pre-order date by its position in dateKeys.
    shop.preOrderParams?.date?.let { selectedDate ->
        datePicker.value = dateKeys.indexOf(selectedDate)
    }
    datePicker.setOnValueChangedListener(
        DateChangeListener(
            context = context,
            dateList = dates,
            preOrderMinDelay = preOrderMinDelay,
            now = now,
            shop = shop,
            dateKeyList = dateKeys,
            fromCalendarHour = fromCalendarHour,
            fromCalendarMinute = fromCalendarMinute,
            earliestTodayTime = earliestTodayTime,
            chosenHour = chosenHour,
            chosenMinute = chosenMinute,
            timePicker = timePicker,
            toCalendarHour = toCalendarHour,
            toCalendarMinute = toCalendarMinute,
        )
    )

    with(timePicker) {
        setIs24HourView(!configurator.is24HourFormat())
        if (configurator.is24HourFormat()) {
            // The AM/PM column is reached by position: second child of the time picker's first
            // child view group.
            val amPmPicker =
                (getChildAt(0) as ViewGroup).getChildAt(1) as NumberPicker

            amPmPicker.displayedValues = arrayOf("AM", "PM")
            amPmPicker.minValue = 0
            amPmPicker.maxValue = 1
        }
        descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
    }

    timePicker.minute = chosenMinute.element
    timePicker.hour = chosenHour.element
    timePicker.setOnTimeChangedListener(
        TimeChangeListener(
            context,
            fromCalendarHour,
            fromCalendarMinute,
            toCalendarHour,
            toCalendarMinute,
            chosenHour,
            chosenMinute,
            calendar
        )
    )

    // Receives dateKeys with the date picker and the shared calendar, the same objects the other
    // listeners see.
    binding.continueButton.setOnClickListener(
        ConfirmClickListener(
            continueClick,
            dateKeys,
            datePicker,
            calendar,
            bottomSheetDialog)
    )

    // Content is set before show so the sheet opens with the inflated layout.
    bottomSheetDialog.setContentView(binding.root)
    bottomSheetDialog.show()
}
