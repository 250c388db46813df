/*
 * Checks the pre-order schedule extensions on Shop against the real clock: the expected day
 * numbers and a window that cannot hold the current time are computed from now, so the assertions
 * hold whenever the test runs. It covers open and closed status, weekday and weekend group
 * numbers, delivery-day counts per delivery type, the once-per-shop closed warning kept in
 * WarnScheduleDataStore, the text of working days and building ordering dates from a schedule.
 */
package ua.com.wl.dlp.data.db.entities.shop.extensions

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.PreOrderDeliveryOption
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.PreOrderDeliveryOptions
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.ShopPreOrderSchedule
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderParams
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore

@RunWith(RobolectricTestRunner::class)
class ShopPreOrderScheduleTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // Schedule day numbers: 0 is Monday .. 6 Sunday; 7 weekdays, 8 weekend.
    private val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
    /**
     * DAY_OF_WEEK runs Sunday 1 to Saturday 7, so (2 + 5) % 7 = 0 for Monday and (1 + 5) % 7 = 6
     * for Sunday; days 0 to 4 fall in group 7, days 5 and 6 in group 8.
     */
    private val todayGroup = if (today < 5) 7 else 8
    private val otherGroup = if (today < 5) 8 else 7
    /**
     * Zero-padded "HH:mm" strings sort like times, so closedWindow's comparison with "12:00" picks
     * a window in the other half of the day: at 09:15 it is 23:00–23:01.
     */
    private val nowTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

    /** A one-minute window for today that does not hold the current time. */
    private fun closedWindow(day: Int = today) =
        if (nowTime < "12:00") ShopPreOrderSchedule(day, "23:00", "23:01") else ShopPreOrderSchedule(day, "00:00", "00:01")

    /**
     * The vararg comes first, so id must be passed by name.
     */
    private fun shop(vararg schedules: ShopPreOrderSchedule, id: Long = 1) =
        Shop(id, ShopPermissions(preOrderSchedules = schedules.toList()))

    @Test
    fun openAndClosedAtTheCurrentTime() {
        // A shop with no schedule at all counts as open.
        assertEquals(ShopPreOrderWorkScheduleStatus.OPENED, Shop(1).getPreOrderWorkScheduleStatus())
        assertEquals(ShopPreOrderWorkScheduleStatus.OPENED, shop(ShopPreOrderSchedule(today, "00:00", "23:59")).getPreOrderWorkScheduleStatus())

        // Today's only entry misses the current time, and tomorrow's full day does not help.
        val closed = shop(closedWindow(), ShopPreOrderSchedule((today + 1) % 7, "00:00", "23:59")).getPreOrderWorkScheduleStatus()
        // Closed carries the whole week's entries, sorted by day number.
        assertTrue(closed is ShopPreOrderWorkScheduleStatus.Closed)
        // Both entries are reported, not only today's.
        assertEquals(2, (closed as ShopPreOrderWorkScheduleStatus.Closed).workingDays.size)
        // No entry for today at all.
        assertTrue(shop(ShopPreOrderSchedule((today + 1) % 7, "00:00", "23:59")).getPreOrderWorkScheduleStatus() is ShopPreOrderWorkScheduleStatus.Closed)
    }

    @Test
    fun roundTheClockAndExtendedHoursGiveWayToOrdinaryEntries() {
        val roundTheClock = ShopPreOrderSchedule(today, "00:00", "23:59")
        val extended = ShopPreOrderSchedule(today, "00:00", "26:00")
        // A full-day entry for today gives way to the other entry for today, which is closed now.
        assertTrue(shop(roundTheClock, closedWindow()).getPreOrderWorkScheduleStatus() is ShopPreOrderWorkScheduleStatus.Closed)
        // Alone, an entry running to "26:00" counts as open.
        assertEquals(ShopPreOrderWorkScheduleStatus.OPENED, shop(extended).getPreOrderWorkScheduleStatus())
        // Next to an ordinary entry for today, the extended one gives way too.
        assertTrue(shop(extended, closedWindow()).getPreOrderWorkScheduleStatus() is ShopPreOrderWorkScheduleStatus.Closed)
    }

    @Test
    fun weekdayAndWeekendGroups() {
        // An entry for today's group opens the shop; one for the other group leaves it closed.
        assertEquals(ShopPreOrderWorkScheduleStatus.OPENED, shop(ShopPreOrderSchedule(todayGroup, "00:00", "23:59")).getPreOrderWorkScheduleStatus())
        assertTrue(shop(ShopPreOrderSchedule(otherGroup, "00:00", "23:59")).getPreOrderWorkScheduleStatus() is ShopPreOrderWorkScheduleStatus.Closed)
    }

    @Test(expected = IllegalStateException::class)
    fun unknownDayNumberThrows() {
        // Only day numbers 0 to 8 are known; 9 throws IllegalStateException.
        shop(ShopPreOrderSchedule(9, "10:00", "20:00")).getPreOrderWorkScheduleStatus()
    }

    @Test
    fun deliveryDaysPerDeliveryType() {
        val options = PreOrderDeliveryOptions(PreOrderDeliveryOption(2), PreOrderDeliveryOption(4), PreOrderDeliveryOption(6))
        // Builds a shop carrying only the delivery options and the selected delivery type.
        fun days(type: PreOrderDeliveryType?, opts: PreOrderDeliveryOptions? = options) =
            Shop(1, ShopPermissions(preOrderDeliveryOptions = opts), PreOrderParams(deliveryType = type)).getPreOrderDeliveryDays()
        // The three types expect three different counts, so each reads its own option.
        assertEquals(3, days(PreOrderDeliveryType.DELIVERY))
        assertEquals(5, days(PreOrderDeliveryType.TAKEAWAY))
        assertEquals(7, days(null))
        // No options object gives null.
        assertNull(days(PreOrderDeliveryType.DELIVERY, null))
        // So does a deliveryOption whose value is null.
        assertNull(days(PreOrderDeliveryType.DELIVERY, PreOrderDeliveryOptions(deliveryOption = PreOrderDeliveryOption(null))))
    }

    @Test
    fun closedShopWarningIsGivenOncePerShop() = runBlocking {
        // Records which shops were warned; the same store is passed to every call below.
        val store = WarnScheduleDataStore(context)
        val tomorrow = (today + 1) % 7
        val closed = shop(ShopPreOrderSchedule(tomorrow, "09:00", "18:00"), id = 7)

        // WeekDay.entries is indexed by day number, so tomorrow's 0 to 6 maps straight to its
        // name.
        val dayName = WeekDay.entries[tomorrow].toLocalizedString(context)
        // The first warning for shop 7 is a header line, then tomorrow's name and window.
        assertEquals("Please note the shop's pre-order hours:\n$dayName 09:00 - 18:00", checkShopWorkSchedule(context, closed, store))
        // The same shop id is not warned twice.
        assertNull(checkShopWorkSchedule(context, closed, store))
        // Another id is warned again, so the record is kept per shop.
        assertTrue(checkShopWorkSchedule(context, closed.copy(id = 8), store) != null)
        // An open shop gets no warning, and neither does a null shop below.
        assertNull(checkShopWorkSchedule(context, shop(ShopPreOrderSchedule(today, "00:00", "23:59"), id = 9), store))
        assertNull(checkShopWorkSchedule(context, null, store))
    }

    @Test
    fun workingDaysAreFormattedOnePerLine() {
        val status = ShopPreOrderWorkScheduleStatus.Closed(
            arrayListOf(WorkingDay(WeekDay.MONDAY, "09:00", "18:00"), WorkingDay(WeekDay.SAT_SUN, "10:00", "16:00"))
        )
        // Days are joined by a newline, and SAT_SUN prints as "Sat–Sun" with an en dash.
        assertEquals("Mon 09:00 - 18:00\nSat–Sun 10:00 - 16:00", status.formatWorkingDays(context))
    }

    @Test
    fun orderingDateTakesTheWindowOfItsDay() {
        val dates = ArrayList<OrderingDate>()
        // Parsed in the default time zone; the same millis is then used as the map key.
        val millis = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2026-12-14")!!.time
        val schedule = listOf(ShopPreOrderSchedule(0, "09:00:00", "18:30:00"))
        // With last argument 0 and a TOMORROW mapping for the millis, the day's window is copied
        // with its seconds dropped.
        dates.addOrderingDate(schedule, false, mapOf(millis to Day.TOMORROW), millis, 0)
        // With 3 and no mapping, the same date gets no window and Day.OTHER.
        dates.addOrderingDate(schedule, false, emptyMap(), millis, 3)
        // title is taken from the result itself, so its text is not pinned.
        assertEquals(OrderingDate("2026-12-14", dates[0].title, "09:00", "18:30", Day.TOMORROW), dates[0])
        assertEquals(OrderingDate("2026-12-14", dates[1].title, null, null, Day.OTHER), dates[1])
    }
}
