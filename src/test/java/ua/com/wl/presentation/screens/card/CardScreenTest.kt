/*
 * Checks the card tab that MainActivity opens on, under Robolectric, against a local server on a
 * free port that is created for each test. start signs the seed consumer in and can patch the
 * profile on the server with a raw OkHttp call using the stored token. It then launches the
 * launcher intent with the guest flag as an extra. Tests find nodes by semantics: waitFor polls
 * for text, and tap picks clickable nodes below a fixed top offset, ordered left to right. stop
 * clears the screenshot property so that it does not carry over into other tests in the same JVM.
 */
package ua.com.wl.presentation.screens.card

import android.content.Intent
import android.os.Looper
import android.view.WindowManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso.pressBack
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import ua.com.wl.App
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.presentation.screens.main.MainActivity

/** The card tab as the app starts on it, against the stand-in server: a registered consumer, a blocked one, a guest. */
@RunWith(RobolectricTestRunner::class)
class CardScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandInServer.start(0).also { System.setProperty("DLP_HOST_URL", it.url()) }
    private val app = ApplicationProvider.getApplicationContext<App>()

    @After
    fun stop() {
        server.stop()
        System.clearProperty("DLP_SCREENSHOT_OFF")
    }

    /** Signs the seed consumer in, changes its profile on the server by [change], and starts the app. */
    private fun start(guest: Boolean = false, change: String? = null): ActivityScenario<MainActivity> {
        runBlocking { app.component.authInteractor.signIn(SignInRequest("+380501112233", "secret1"), "") }
        // The patch needs the token from the sign-in just above, and it runs before launch, so the
        // app loads the changed profile when it starts.
        change?.let(::patchProfile)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return ActivityScenario.launch<MainActivity>(intent.putExtra("LOGIN_WITHOUT_REGISTRATION", guest))
    }

    /**
     * Sends the JSON as a PATCH to the profile endpoint, with the stored token in a Token header.
     * execute blocks until the reply arrives, and close releases the response.
     */
    private fun patchProfile(json: String) = OkHttpClient().newCall(
        Request.Builder().url(server.url() + "api/v2/consumer/profile")
            .header("Authorization", "Token " + app.component.preferences.token)
            .patch(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().close()

    /**
     * Polls for up to 5000 ms for any node with the text, and throws if none appears.
     */
    private fun waitFor(text: String) = compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The clickable nodes below the toolbar, left to right. */
    private fun tap(index: Int) {
        val nodes = compose.onAllNodes(hasClickAction())
        val all = nodes.fetchSemanticsNodes()
        // Keeps only the nodes whose top edge is below 56 px in root coordinates, then sorts them
        // by left edge, so index 0 is the leftmost of them.
        val below = all.indices.filter { all[it].boundsInRoot.top > 56 }.sortedBy { all[it].boundsInRoot.left }
        nodes[below[index]].performClick()
    }

    @Test
    fun showsTheCardWithItsBarcodeValueAndBalance() {
        start()
        // The balance is shown with two decimals. Once it appears, the profile has loaded.
        waitFor("125.50")
        compose.onNodeWithContentDescription("My card").assertExists()
        compose.onNodeWithContentDescription("2900000000017").assertExists()
        // The barcode value is shown as separate digits with spaces between them.
        compose.onNodeWithText("2 9 0 0 0 0 0 0 0 0 0 1 7").assertExists()
        compose.onNodeWithText("On your account").assertExists()
    }

    @Test
    fun barcodeDialogAndCardBack() {
        start()
        waitFor("125.50")
        // Tapping the first control adds a second node with the barcode description. Back removes
        // it again, leaving only the card's own node.
        tap(0)
        compose.waitForIdle()
        assertEquals(2, compose.onAllNodesWithContentDescription("2900000000017").fetchSemanticsNodes().size)
        pressBack()
        compose.waitForIdle()
        assertEquals(1, compose.onAllNodesWithContentDescription("2900000000017").fetchSemanticsNodes().size)

        // The second control shows the usage hint. Tapping the first control afterwards hides it.
        tap(1)
        waitFor("Show this code at the checkout to get and spend bonuses.")
        compose.onNodeWithText("Don't share your code with anyone.").assertExists()
        tap(0)
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText("Don't share your code with anyone.").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun pullToRefreshShowsWhatChangedOnTheServer() {
        start()
        waitFor("125.50")
        // The server's balance changes only after the card is shown, so 200.00 can only appear
        // through the pull-to-refresh.
        patchProfile("""{"balance": 200}""")
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        waitFor("200.00")
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun blockedConsumerReachesSupportByPhoneAndMail() {
        start(change = """{"is_consumer_blocked": true}""")
        waitFor("Your account is blocked. Please contact support.")
        waitFor("Phone")
        tap(0)
        // nextStartedActivity returns the started intents in order: first the dial intent, then a
        // chooser whose EXTRA_INTENT holds the mail intent.
        assertEquals("tel:+380441234567", shadowOf(app).nextStartedActivity.dataString)
        tap(1)
        val mail = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf("support@coffee.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    @Test
    fun guestSeesTheLoginBlockWhoseButtonSignsOut() {
        start(guest = true)
        waitFor("Sign up to get your loyalty card")
        compose.onNodeWithText("Sign up").performClick()
        // Sign up signs the guest out, which shows as the stored token becoming null. The looper
        // is idled in each poll so that the sign-out work runs.
        compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); app.component.preferences.token == null }
    }

    @Test
    fun screenshotsStayBlockedAfterResume() {
        // The property must be set before start. stop clears it afterwards.
        System.setProperty("DLP_SCREENSHOT_OFF", "true")
        // use closes the scenario. Moving down to STARTED and back to RESUMED pauses and resumes
        // the activity, and FLAG_SECURE must still be set afterwards.
        start().use { scenario ->
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            scenario.onActivity { assertTrue(it.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0) }
        }
    }
}
