/*
 * Signs the seed consumer in through the app component, launches MainActivity from the launcher
 * intent with the LOGIN_WITHOUT_REGISTRATION flag, and switches the bottom navigation to the other
 * tab. start() sets the lateinit scenario field, which destination() and open() read the
 * NavController from, so start() must run first in every test. Each test gets its own
 * StandInServer, and stop() also clears DLP_SHOW_RESERVATIONS_BLOCK so that one test's setting
 * cannot carry over to the next. The invite test confirms its result on the server side by calling
 * the referrals endpoint with OkHttp and the stored token.
 */
package ua.com.wl.presentation.screens.other

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.uployal.express.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.StandInServer
import ua.com.wl.App
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.presentation.screens.main.MainActivity

/** The other tab and the invite screen it opens, as a registered consumer and as a guest, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OtherScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * The server starts on a free port, and its url is published before start() launches the
     * activity.
     */
    private val server = StandInServer.start(0).also { System.setProperty("DLP_HOST_URL", it.url()) }
    private val app = ApplicationProvider.getApplicationContext<App>()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun stop() {
        server.stop()
        System.clearProperty("DLP_SHOW_RESERVATIONS_BLOCK")
    }

    /** Signs the seed consumer in, starts the app and opens the other tab. */
    private fun start(guest: Boolean = false) {
        // The consumer is signed in even for a guest run; only the intent's flag separates the
        // two.
        runBlocking { app.component.authInteractor.signIn(SignInRequest("+380501112233", "secret1"), "") }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // putExtra returns the same intent, so the guest flag goes into the launch.
        scenario = ActivityScenario.launch(intent.putExtra("LOGIN_WITHOUT_REGISTRATION", guest))
        scenario.onActivity { it.binding.bottomNavigationView.selectedItemId = R.id.nav_item_other }
        // The Settings item appearing shows that the other tab's menu has been drawn.
        waitFor("Settings")
    }

    private fun waitFor(text: String) = compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun destination(): Int {
        var id = 0
        // onActivity runs the block on the main thread and returns only after it has run, so id is
        // set before it is returned.
        scenario.onActivity { id = it.liveNavController!!.value!!.currentDestination!!.id }
        return id
    }

    /** Taps the item and gives the destination it opened, then comes back to the menu. */
    private fun open(text: String): Int {
        compose.onNodeWithText(text).performScrollTo().performClick()
        compose.waitForIdle()
        // The destination is read before popping. waitForIdle after the pop leaves the menu drawn
        // for the next item's lookup.
        return destination().also { scenario.onActivity { it.liveNavController!!.value!!.popBackStack() }; compose.waitForIdle() }
    }

    @Test
    fun menuShowsTheProfileAndCityAndOpensEachItem() {
        start()
        waitFor("Kyiv")
        waitFor("Olena Koval")
        compose.onNodeWithText("+380501112233").assertExists()
        // Each label goes through open(), which returns to the menu every time, so the
        // destinations come back in the same order as the labels.
        val opened = listOf("Olena Koval", "All articles", "Establishments", "My reservations", "Settings", "FAQ", "Feedback",
            "Privacy policy", "About the developer", "Invite friends and get bonuses").map(::open)
        assertEquals(listOf(R.id.profile, R.id.articles, R.id.establishments, R.id.bookingFragment, R.id.settings, R.id.faq,
            R.id.feedback, R.id.privacyPolicy, R.id.aboutDeveloper, R.id.inviteFragment), opened)
        // The notifications icon has no text for open() to find, so it is checked here by its
        // content description.
        compose.onNodeWithContentDescription("notifications").performClick()
        assertEquals(R.id.notificationsHistory, destination())
        scenario.onActivity { it.liveNavController!!.value!!.popBackStack() }
        compose.onNodeWithText("Kyiv").performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(R.id.city, destination())
    }

    @Test
    fun reservationsOnlyWhenAllowed() {
        // The property is set before start(), so the app sees it at launch.
        System.setProperty("DLP_SHOW_RESERVATIONS_BLOCK", "false")
        start()
        waitFor("Invite friends and get bonuses")
        assertTrue(compose.onAllNodesWithText("My reservations").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun logoutAsksFirst() {
        start()
        compose.onNodeWithText("Log out").performScrollTo().performClick()
        waitFor("Do you really want to log out?")
        compose.onNodeWithText("Cancel").performClick()
        // The dialog is gone once no Cancel node is left. Cancelling must keep the stored token.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Cancel").fetchSemanticsNodes().isEmpty() }
        assertNotNull(app.component.preferences.token)
        compose.onNodeWithText("Log out").performScrollTo().performClick()
        waitFor("Cancel")
        // The second Log out node confirms the logout, and the token must then be cleared.
        compose.onAllNodesWithText("Log out")[1].performClick()
        // Each poll idles the main looper so that the work posted there can run before the token
        // is checked again.
        compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); app.component.preferences.token == null }
    }

    @Test
    fun guestRegistersInsteadOfAProfile() {
        start(guest = true)
        compose.onNodeWithText("REGISTER").assertExists()
        assertTrue(compose.onAllNodesWithText("Olena Koval").fetchSemanticsNodes().isEmpty())
        // For a guest, the notifications icon does not navigate. The tab stays on other and a
        // platform AlertDialog opens, which ShadowAlertDialog records.
        compose.onNodeWithContentDescription("notifications").performClick()
        assertEquals(R.id.nav_item_other, destination())
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun inviteShowsCopiesSharesAndSendsACode() {
        start()
        waitFor("Invite friends and get bonuses")
        compose.onNodeWithText("Invite friends and get bonuses").performScrollTo().performClick()
        waitFor("OLENA25")
        compose.onNodeWithText("Get 50 bonuses and 5% cash-back from each purchase of invited friends").assertExists()

        compose.onNodeWithText("OLENA25").performScrollTo().performClick()
        // Tapping the code copies it to the system clipboard as the first clip item.
        assertEquals("OLENA25", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)

        val noText = SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }
        // The share control is the only clickable node with no text and no text input. onNode
        // fails unless exactly one node matches.
        compose.onNode(hasClickAction() and noText and !hasSetTextAction()).performClick()
        // Sharing starts a chooser. The text of the wrapped intent must contain the code.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("OLENA25"))

        // CONFIRM stays disabled until a code has been typed.
        compose.onNodeWithText("CONFIRM").performScrollTo().assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("FRIEND1")
        compose.onNodeWithText("CONFIRM").assertIsEnabled().performClick()
        // Polls the server, idling the main looper each time, until the submitted code shows up in
        // the consumer's referrals.
        compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); referrals().contains("FRIEND1") }
    }

    /**
     * Reads the raw referrals body from this test's server, authorised with the stored token. The
     * path is appended directly, so server.url() must end with a slash.
     */
    private fun referrals() = OkHttpClient().newCall(
        Request.Builder().url(server.url() + "api/v2/consumer/referrals")
            .header("Authorization", "Token " + app.component.preferences.token).build()
    ).execute().use { it.body!!.string() }
}
