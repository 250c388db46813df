/*
 * Drives the bookings screens inside a real MainActivity under Robolectric, against a local HTTP
 * server on a free port that is created for each test. scenario is lazy, so the sign-in and launch
 * happen in start, after the host URL property has been set. openBookings navigates through the
 * activity's nav controller and waits for a known booking. openBook also saves shop 1 as the
 * current shop and loads the profile, so that the booking draft carries the balance as its
 * bonuses. Dialog checks use Robolectric's ShadowDialog and idle the main looper so that queued UI
 * work runs.
 */
package ua.com.wl.presentation.screens.bookings

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import io.uployal.express.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import ua.com.wl.App
import ua.com.wl.dlp.data.api.ConsumerApi
import ua.com.wl.dlp.data.api.createRetrofit
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.startSignedIn

/** The bookings list and booking a table, reached through the app's navigation, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BookingsScreenTest {
    private val server = StandInServer.start(0).also { System.setProperty("DLP_HOST_URL", it.url()) }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val component = ApplicationProvider.getApplicationContext<App>().component

    private lateinit var activity: MainActivity

    /**
     * Because this is lazy, nothing is launched until start touches the scenario.
     */
    private val scenario by lazy { startSignedIn(component) }

    @Before
    fun start() {
        // Keeps the activity instance for navigation and for the back press.
        scenario.onActivity { activity = it }
    }

    @After
    fun stop() {
        scenario.close()
        server.stop()
    }

    private fun waitFor(text: String, shown: Boolean = true) =
        rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown }

    private fun openBookings() {
        // Navigation has to run on the UI thread. Both the live controller and its value must be
        // non-null, or the test fails here.
        activity.runOnUiThread { activity.liveNavController!!.value!!.navigate(R.id.bookings) }
        waitFor("2027-01-10 at 19:00, guests: 4")
    }

    /**
     * Looked up again on every read, so it always gives the dialog shown most recently.
     */
    private val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun listShowsTheBookingsAndRejectingOneDropsIt() {
        openBookings()
        rule.onNodeWithText("2027-01-12 at 12:30, guests: 2").assertExists()
        rule.onNodeWithText("2026-11-20", substring = true).assertDoesNotExist()
        // Newest first: the new booking 1 is the second.
        rule.onAllNodesWithText("Reject")[1].performClick()
        // The dialog shown right after the click is the loading dialog. It is captured now, before
        // any later dialog replaces it as the latest.
        val loading = dialog
        waitFor("2027-01-10 at 19:00, guests: 4", shown = false)
        // Idling the main looper in each poll lets the dismissal run, so this waits until the
        // loading dialog has closed.
        rule.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idle()
            !loading.isShowing
        }
        rule.onNodeWithText("2027-01-12 at 12:30, guests: 2").assertExists()
    }

    @Test
    fun aRefusalShowsTheErrorDialog() {
        openBookings()
        // The server refuses to reject the first booking. The message appears in the error dialog,
        // and the booking list stays as it was.
        rule.onAllNodesWithText("Reject")[0].performClick()
        rule.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog.findViewById<TextView>(android.R.id.message)?.text?.isNotEmpty() == true
        }
        assertEquals("The booking can no longer be rejected.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        rule.onNodeWithText("2027-01-12 at 12:30, guests: 2").assertExists()
    }

    /** Makes the server's shop 1 current and opens its book screen, titled with the shop's chain and name. */
    private fun openBook() {
        runBlocking {
            // The shop details are saved as the current shop. The profile load then supplies the
            // balance that the draft needs.
            component.shopsInteractor.saveShop(component.shopsInteractor.loadShopDetails(1).unwrap() as Shop)
            component.consumerInteractor.loadProfile().unwrap()
        }
        openBookings()
        rule.onNodeWithText("Book a table").performClick()
        waitFor("Coffee & Co · Coffee & Co Podil")
        // The draft's bonuses are the consumer's balance (125.5).
        rule.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The check compares with 125 while the balance is 125.5, so the stored bonuses keep
            // only the whole part.
            runBlocking { component.database.shopsDao().getByAccountAndPlace(1, 1)?.bookingParams?.bonuses } == 125
        }
    }

    private fun type(label: String, text: String) {
        // Replaces the field's whole content. Waiting for the text confirms that the screen shows
        // it.
        rule.onNodeWithText(label).performTextReplacement(text)
        waitFor(text)
    }

    @Test
    fun bookingATableChecksBonusesAndTimeThenBooksAndIsListed() {
        openBook()
        type("Date (yyyy-MM-dd)", "2027-02-01")
        type("Time (HH:mm)", "19:30")
        type("Guests", "3")
        // 126 is above the 125.5 balance, so pressing Book shows the bonuses error.
        type("Bonuses to spend", "126")
        rule.onNodeWithText("Book").performClick()
        waitFor("You have fewer bonuses than that.")
        rule.onNodeWithText("Close").performClick()

        type("Bonuses to spend", "20")
        // A past date with the bonuses set to 20 isolates the time check.
        type("Date (yyyy-MM-dd)", "2020-01-01")
        rule.onNodeWithText("Book").performClick()
        waitFor("The booking time has already passed.")
        rule.onNodeWithText("Close").performClick()

        type("Date (yyyy-MM-dd)", "2027-02-01")
        rule.onNodeWithText("Book").performClick()
        waitFor("Table booked for 2027-02-01 at 19:30")
        val token = component.preferences.token
        val booked = runBlocking {
            // A separate Retrofit client with the same token reads the server's new bookings. This
            // proves that the booking reached the server, not just the screen.
            createRetrofit(server.url()) { token }.create(ConsumerApi::class.java).getBookings("new")!!.data!!.results
        }
        assertTrue(booked.any { it.shopId == 1L && it.date == "2027-02-01" && it.time == "19:30" && it.count == "3" && it.bonuses == 20 })
        // Going back returns to the bookings list, which now shows the new booking.
        activity.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("2027-02-01 at 19:30, guests: 3")
    }

    @Test
    fun aFailedBookingShowsItsMessage() {
        openBook()
        type("Date (yyyy-MM-dd)", "2027-02-01")
        type("Time (HH:mm)", "19:30")
        // With the server stopped before Book, the request cannot connect, so the error dialog
        // shows the connection failure text.
        server.stop()
        rule.onNodeWithText("Book").performClick()
        waitFor("Error")
        rule.onNodeWithText("Failed to connect", substring = true).assertExists()
        rule.onNodeWithText("Close").performClick()
        waitFor("Error", shown = false)
    }
}
