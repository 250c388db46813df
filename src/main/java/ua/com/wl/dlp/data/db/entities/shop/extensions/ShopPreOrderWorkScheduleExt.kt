/*
 * Decides whether a shop takes pre-orders right now, and builds values a pre-order screen needs.
 * getPreOrderWorkScheduleStatus turns the shop's schedule entries into WorkingDay values, keeps
 * the ones that apply today, and tests the current minute against them. checkShopWorkSchedule
 * turns a Closed result into warning text only while WarnScheduleDataStore holds no shown-mark for
 * that shop. getPreOrderDeliveryDays picks the day count for the chosen delivery type.
 * addOrderingDate appends one OrderingDate built from a timestamp and the preset schedule.
 */
package ua.com.wl.dlp.data.db.entities.shop.extensions

import android.content.Context

import io.uployal.express.R

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.withContext

import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.ShopPreOrderSchedule
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore
import ua.com.wl.dlp.utils.compareTimes
import ua.com.wl.dlp.utils.formatDate
import ua.com.wl.utils.formatFullDate
import ua.com.wl.utils.formatShortDate
import ua.com.wl.utils.ioDispatcher

/**
 * Null when there are no delivery options or the chosen option has no days; otherwise one day is
 * added, so days = 2 gives 3.
 */
fun Shop.getPreOrderDeliveryDays(): Int? {
    val deliveryOptions = permissions?.preOrderDeliveryOptions ?: return null
    // A missing deliveryType, or any type other than DELIVERY or TAKEAWAY, uses otherOption.
    return when (preOrderParams?.deliveryType) {
        PreOrderDeliveryType.DELIVERY -> deliveryOptions.deliveryOption
        PreOrderDeliveryType.TAKEAWAY -> deliveryOptions.takeawayOption
        else -> deliveryOptions.otherOption
    }?.days?.plus(1)
}

fun Shop.getPreOrderWorkScheduleStatus(): ShopPreOrderWorkScheduleStatus {
    // Calendar numbers days Sunday = 1 to Saturday = 7, unlike dayNumber below, so days are
    // matched by constant, not by number.
    val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
    // nowTime keeps only hours and minutes, so an entry ending at 18:00 compares "18:00" with
    // "18:00" even at 18:00:59.
    val nowTime = formatDate("HH:mm", Calendar.getInstance().time)

    val schedules = permissions?.preOrderSchedules
    // A shop with no pre-order schedule counts as always open.
    if (schedules.isNullOrEmpty()) return ShopPreOrderWorkScheduleStatus.OPENED

    // Sorting by dayNumber puts single days before the MON_FRI and SAT_SUN groups. Any Closed
    // result below carries this sorted list.
    val preOrderSchedules = schedules
        .sortedBy { it.dayNumber }
        .map { preOrderSchedule ->
            WorkingDay(
                day = when (preOrderSchedule.dayNumber) {
                    // 0 is Monday through 6 Sunday; 7 and 8 are the weekday and weekend groups.
                    // Any other dayNumber throws.
                    0 -> WeekDay.MONDAY
                    1 -> WeekDay.TUESDAY
                    2 -> WeekDay.WEDNESDAY
                    3 -> WeekDay.THURSDAY
                    4 -> WeekDay.FRIDAY
                    5 -> WeekDay.SATURDAY
                    6 -> WeekDay.SUNDAY
                    7 -> WeekDay.MON_FRI
                    8 -> WeekDay.SAT_SUN
                    else -> throw IllegalStateException("Day number must be in range from 0 to 8.")
                },
                from = preOrderSchedule.fromTime,
                to = preOrderSchedule.toTime,
            )
        }

    // Today matches both its own entry and its group entry.
    val todaySchedules = when (day) {
        // Sunday
        Calendar.SUNDAY -> preOrderSchedules.filter { it.day == WeekDay.SUNDAY || it.day == WeekDay.SAT_SUN }
        // Monday - Friday
        Calendar.MONDAY -> preOrderSchedules.filter { it.day == WeekDay.MONDAY || it.day == WeekDay.MON_FRI }
        Calendar.TUESDAY -> preOrderSchedules.filter { it.day == WeekDay.TUESDAY || it.day == WeekDay.MON_FRI }
        Calendar.WEDNESDAY -> preOrderSchedules.filter { it.day == WeekDay.WEDNESDAY || it.day == WeekDay.MON_FRI }
        Calendar.THURSDAY -> preOrderSchedules.filter { it.day == WeekDay.THURSDAY || it.day == WeekDay.MON_FRI }
        Calendar.FRIDAY -> preOrderSchedules.filter { it.day == WeekDay.FRIDAY || it.day == WeekDay.MON_FRI }
        // Saturday
        Calendar.SATURDAY -> preOrderSchedules.filter { it.day == WeekDay.SATURDAY || it.day == WeekDay.SAT_SUN }
        else -> emptyList()
    }

    // A round-the-clock entry is dropped only when a bounded entry exists for today, and
    // extended-hours entries likewise. If every entry is of one kind, all are kept.
    var filteredDaySchedules = todaySchedules
    // Filter redundant 24H day
    if (filteredDaySchedules.any { it.isRoundTheClock() } && filteredDaySchedules.any { !it.isRoundTheClock() }) {
        // Example: on a Monday with MONDAY 00:00–23:59 and MON_FRI 09:00–18:00, the first entry is
        // round the clock and the second is not, so only 09:00–18:00 remains.
        filteredDaySchedules = filteredDaySchedules.filter { !it.isRoundTheClock() }
    }
    // Filter extended hours
    if (filteredDaySchedules.any { it.isExtendedHours() } && filteredDaySchedules.any { !it.isExtendedHours() }) {
        // Example: MON_FRI 10:00–02:00 beside MONDAY 10:00–22:00 leaves only 10:00–22:00, because
        // "02:00" sorts before "10:00" and so marks the first entry as extended.
        filteredDaySchedules = filteredDaySchedules.filter { !it.isExtendedHours() }
    }

    // Closed carries the whole week, not just today.
    if (filteredDaySchedules.isEmpty()) return ShopPreOrderWorkScheduleStatus.Closed(ArrayList(preOrderSchedules))

    // Both bounds are inclusive, compared as "HH:mm" strings.
    val isOpenNow = filteredDaySchedules.any { schedule ->
        compareTimes("HH:mm", nowTime, schedule.from).nowOrAfter() &&
                compareTimes("HH:mm", nowTime, schedule.to).nowOrBefore()
    }

    // Example: with a single 09:00–18:00 entry, 08:59 gives Closed and 09:00 gives OPENED.
    return if (!isOpenNow) ShopPreOrderWorkScheduleStatus.Closed(ArrayList(preOrderSchedules))
    else ShopPreOrderWorkScheduleStatus.OPENED
}

/**
 * Returns warning text for a shop that is closed for pre-orders. It returns null when the shop is
 * null, when the shop is open, or when the shop was already warned about. The text is the
 * PLEASE_CONSIDER_WORK_SCHEDULE string, then a newline, then the week as formatted by
 * formatWorkingDays on the Closed status.
 */
suspend fun checkShopWorkSchedule(
    context: Context,
    shop: Shop?,
    store: WarnScheduleDataStore
): String? {
    if (shop == null) return null

    // The status is computed again from the current clock on every call.
    return when (val status = shop.getPreOrderWorkScheduleStatus()) {
        ShopPreOrderWorkScheduleStatus.OPENED -> null
        is ShopPreOrderWorkScheduleStatus.Closed -> {
            // Once the mark is stored, a second call for the same closed shop returns null.
            val shouldShowWarn = store.shouldWarn(shop.id)
            if (shouldShowWarn) {
                // The shown-mark is written on the IO dispatcher before the message is returned.
                withContext(ioDispatcher) { store.markWarnScheduleShown(shop.id) }
                context.getString(R.string.PLEASE_CONSIDER_WORK_SCHEDULE) +
                        "\n" +
                        status.formatWorkingDays(context)
            } else {
                null
            }
        }
    }
}

/**
 * Appends one OrderingDate for the day at millis. The key comes from formatShortDate, and the
 * title comes from formatFullDate, with or without the year. day is looked up in dates by that
 * exact millis value, so any other value gives OTHER. The times come from the preset entry whose
 * dayNumber equals daysAhead, cut to five characters: "09:00:00" becomes "09:00".
 */
@Suppress("MagicNumber")
fun ArrayList<OrderingDate>.addOrderingDate(
    presetSchedule: List<ShopPreOrderSchedule>,
    withYear: Boolean,
    dates: Map<Long, Day>,
    millis: Long,
    daysAhead: Int
) {
    // No entry for daysAhead leaves from and to null.
    val schedule = presetSchedule.firstOrNull { it.dayNumber == daysAhead }

    add(
        OrderingDate(
            key = formatShortDate(Date(millis)),
            title = formatFullDate(Date(millis), withYear),
            startTime = schedule?.fromTime?.take(5),
            endTime = schedule?.toTime?.take(5),
            day = dates[millis] ?: Day.OTHER,
        )
    )
}
