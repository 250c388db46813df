/*
 * Holds the base class for the cart screen tests and the ordering-screen tests themselves.
 * CartScreensTest starts a local server for each test and launches MainActivity through a compose
 * rule on a tall screen. Its shop helper seeds the current shop, its pre-order params and its cart
 * rows in the database. open navigates, and waitFor, until and click poll the UI for up to 5 s.
 * OrderingTest seeds a shop and a cart, opens the ordering screen, and checks the totals, the date
 * and time sheets built from the shop's schedule, and what placing an order leads to. The date
 * checks use the real clock through day(n) offsets from now.
 */
package ua.com.wl.presentation.screens.cart

import android.widget.NumberPicker
import android.widget.TimePicker
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.uployal.express.R
import java.time.Duration
import java.time.LocalTime
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import ua.com.wl.App
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.DeliveryPrice
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.ShopPreOrderSchedule
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderParams
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.Cart
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.utils.formatFullDate
import ua.com.wl.utils.formatShortDate

/** The app started against the stand-in server (on a tall screen), with the current shop and its cart set as the tests ask. */
@Config(qualifiers = "h1200dp")
abstract class CartScreensTest {
    /**
     * Created before the rule, so the host URL property is set before the rule launches the
     * activity at the start of the test.
     */
    val server = StandInServer.start(0).also { System.setProperty("DLP_HOST_URL", it.url()) }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Read from the running activity's application, so it is only valid once the rule has launched
     * the activity.
     */
    val component get() = rule.activity.application.let { (it as App).component }

    @After
    fun stop() = server.stop()

    /** Makes the server's shop the current one, with params and a cart of offer id to quantity; gives it. */
    fun shop(id: Long, params: PreOrderParams, vararg cart: Pair<Long, Float>, change: (Shop) -> Shop = { it }): Shop = runBlocking {
        with(component) {
            shopsInteractor.loadShopDetails(id).unwrap()
            shopsInteractor.loadShopMenu(id)
            // Reads back the shop that loadShopDetails stored and replaces its preOrderParams.
            // change can then adjust the permissions or other fields before the shop is saved.
            val shop = change(database.shopsDao().getByAccountAndPlace(1, id)!!.copy(preOrderParams = params))
            shopsInteractor.saveShop(shop)
            // Each pair becomes one cart row, shop id, offer id and quantity. For example, 1L to
            // 2f puts two units of offer 1 in the shop's cart.
            cart.forEach { (offer, quantity) -> database.cartDao().insert(Cart(id, offer, quantity)) }
            shop
        }
    }

    fun open(destination: Int, args: android.os.Bundle? = null) = rule.runOnUiThread {
        rule.activity.liveNavController!!.value!!.navigate(destination, args)
    }

    fun waitFor(text: String, substring: Boolean = false, found: Boolean = true) = rule.waitUntil(5000) {
        // Only enabled nodes count, so a disabled button with the text does not satisfy the wait.
        // With found = false, it waits until no enabled node has the text.
        rule.onAllNodes(hasText(text, substring) and isEnabled()).fetchSemanticsNodes().isNotEmpty() == found
    }

    /** Waits, running the main thread's work, until condition holds. */
    fun until(condition: () -> Boolean) = rule.waitUntil(5000) { rule.waitForIdle().let { condition() } }

    fun click(text: String, substring: Boolean = false) {
        waitFor(text, substring)
        // onNode needs exactly one node with this text, enabled or not, or the click fails.
        rule.onNode(hasText(text, substring)).performClick()
        rule.waitForIdle()
    }
}

@RunWith(RobolectricTestRunner::class)
class OrderingTest : CartScreensTest() {
    private val delivery = PreOrderParams(deliveryType = PreOrderDeliveryType.DELIVERY)
    private val takeaway = PreOrderParams(deliveryType = PreOrderDeliveryType.TAKEAWAY)

    @Test
    fun showsTheCartWithTheDeliveryTierAndTotal() {
        shop(1, delivery, 1L to 2f, 2L to 1f)
        open(R.id.orderingFragment)
        // Cappuccino costs 65, so 2 units make 130. A sum of 200 means the flat white row is 70.
        // Delivery of 50 brings the total to 250.
        listOf("Cappuccino × 2.00", "130.00", "Flat white × 1.00", "200.00", "50.00", "250.00").forEach { waitFor(it) }
        click("Takeaway")
        // Takeaway drops the delivery fee, so the sum and the total both show 200.00.
        waitFor("50.00", found = false)
        rule.onAllNodesWithText("200.00").assertCountEquals(2)
    }

    @Test
    fun aSumBelowTheLowestDeliveryTierAddsNoDelivery() {
        // There is a single delivery tier of 30 starting at 100. One cappuccino makes a sum of 65,
        // which is below it, so no fee is added.
        shop(1, delivery, 1L to 1f) { it.copy(permissions = it.permissions!!.copy(deliveryPrices = listOf(DeliveryPrice("100", "30")))) }
        open(R.id.orderingFragment)
        // The cappuccino's row, the sum and the total
        until { rule.onAllNodesWithText("65.00").fetchSemanticsNodes().size == 3 }
        rule.onNodeWithText("30.00").assertDoesNotExist()
    }

    /** The sheet's days: the shop's working days ahead, today only while it is still open. */
    private fun sheetDays(toTime: String, saved: PreOrderParams = takeaway, dayLimit: Boolean = true): Array<String> {
        shop(1, saved, 1L to 1f) {
            // Schedules only for day numbers 7 and 8, both opening at 10:00 and closing at toTime.
            val schedules = listOf(ShopPreOrderSchedule(7, "10:00", toTime), ShopPreOrderSchedule(8, "10:00", toTime))
            // With dayLimit false the delivery options become null, which moves the first offered
            // day from tomorrow to the day after.
            val options = it.permissions!!.preOrderDeliveryOptions.takeIf { dayLimit }
            it.copy(permissions = it.permissions!!.copy(preOrderSchedules = schedules, preOrderDeliveryOptions = options))
        }
        open(R.id.orderingFragment)
        waitFor("Total")
        // The date field shows the saved date, or Choose when there is none. Matching by substring
        // finds it inside a longer label.
        click(saved.date ?: "Choose", substring = true)
        // The picker's displayedValues are the day labels the sheet offers, in order.
        return ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.date_picker)!!.displayedValues
    }

    private fun day(ahead: Int) = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(ahead.toLong()))

    @Test
    fun theDateSheetOffersTheWorkingDaysAndConfirmingSetsTheDate() {
        // Today is open until 23:59: in the day's last minutes the test waits for the next day.
        LocalTime.now().takeIf { it >= LocalTime.of(23, 58) }?.let { Thread.sleep(Duration.between(it, LocalTime.MAX).toMillis() + 1000) }
        // Closing at 23:59 keeps today open, so today is the first label offered.
        assertEquals(formatFullDate(Date(), false), sheetDays("23:59")[0])
        val dialog = ShadowDialog.getLatestDialog()
        // Picking index 1 and continuing sets the next day. The screen then shows its short date
        // followed by a space.
        dialog.findViewById<NumberPicker>(R.id.date_picker)!!.value = 1
        dialog.findViewById<android.view.View>(R.id.continue_button)!!.performClick()
        waitFor(formatShortDate(day(1)) + " ", substring = true)
    }

    @Test
    fun todayIsLeftOutOnceClosed() {
        // Closing at 00:00 means today is already closed, so the sheet offers tomorrow and the day
        // after.
        val days = sheetDays("00:00")
        assertEquals(listOf(formatFullDate(day(1), false), formatFullDate(day(2), false)), days.toList())
    }

    @Test
    fun withoutADayLimitTomorrowGivesWayToTheNextTwoDays() {
        // The same closed today without the day limit starts one day later: day(2) and day(3).
        val days = sheetDays("00:00", dayLimit = false)
        assertEquals(listOf(formatFullDate(day(2), false), formatFullDate(day(3), false)), days.toList())
    }

    @Test
    fun theTimeFollowsTheShopHours() {
        // A saved date of tomorrow opens the sheet on a working day, with the shop open from 10:00
        // to 20:00.
        sheetDays("20:00", takeaway.copy(date = formatShortDate(day(1)), time = "12:00"))
        val picker = ShadowDialog.getLatestDialog().findViewById<TimePicker>(R.id.time_picker)!!
        picker.hour = 5
        // Hour 5 is raised to 10:15 and hour 23 is lowered to 19:45, so the times offered stay 15
        // minutes inside the opening hours.
        assertEquals(10 to 15, picker.hour to picker.minute)
        picker.hour = 23
        assertEquals(19 to 45, picker.hour to picker.minute)
    }

    /** Places the current shop's order and waits for what the screen shows. */
    private fun placeOrder(shows: String) {
        open(R.id.orderingFragment)
        click("Place order")
        // Place order opens a confirmation step, and the order is sent only on Confirm order.
        click("Confirm order")
        waitFor(shows)
    }

    @Test
    fun acceptingCreatesThePreOrderAndOpensWhatTheResponseSays() {
        // Due tomorrow, so that it is still unfinished when the delivery delay passes midnight.
        shop(1, delivery.copy(date = formatShortDate(day(1)), streetName = "Khreshchatyk St", houseNumber = "22"), 1L to 2f)
        placeOrder("Your order will be delivered")
        val db = component.database
        // The delivery order is kept in last_pre_order as unfinished, and the shop's cart is
        // emptied afterwards.
        until { db.query("SELECT * FROM last_pre_order WHERE preOrderId = 1 AND isUnfinished = 1", null).use { it.count == 1 } }
        until { runBlocking { db.cartDao().getCartOffers(1).isEmpty() } }
        shop(1, takeaway, 2L to 1f)
        // A takeaway order from shop 1 shows the accepted message, while shop 2's order leads to
        // online payment for order 0003.
        placeOrder("Your order is accepted")
        shop(2, takeaway, 5L to 1f)
        placeOrder("Pay online for order 0003")
    }

    @Test
    fun aRejectedPreOrderReturnsToIdleAndAnErrorShowsTheFailure() {
        shop(1, takeaway, 3L to 1f)
        // Waiting for Confirm order returns once the button is found.
        placeOrder("Confirm order")
        // The rejection comes back asynchronously: once the server holds it, the button is enabled again.
        until { server.find("pre_orders", 1) != null }
        until { rule.onAllNodes(hasText("Confirm order") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Confirm order").assertIsEnabled()
        rule.onNodeWithText("Your order is accepted").assertDoesNotExist()
        // Offer 4 is inserted only into the local database. An order for it fails, and the failure
        // text is shown.
        runBlocking { component.database.offersDao().insert(listOf(Offer(4, 1, "Rye bread", 38f, true))) }
        shop(1, takeaway, 4L to 1f)
        placeOrder("Unknown offer.")
    }
}
