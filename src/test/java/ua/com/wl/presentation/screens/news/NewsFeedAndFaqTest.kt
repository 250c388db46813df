/*
 * Runs MainActivity under Robolectric against a StandInServer and checks the news feed's paging,
 * the article a news item opens, the stub for a source with no news, and the FAQ screen. Most
 * screens are reached by navigating the activity's NavController on the UI thread. The FAQ is
 * reached through the bottom navigation's other tab, after a sign-in and a settings load through
 * the app component. Unlike the chain test, waitFor here matches only the whole text.
 */
package ua.com.wl.presentation.screens.news

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.core.os.bundleOf
import com.google.gson.JsonObject
import io.uployal.express.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import ua.com.wl.App
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.presentation.screens.main.MainActivity

/** The news feed and the FAQ, reached through the app's navigation, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NewsFeedAndFaqTest {
    /**
     * The server starts on a free port, and its url is published before the rule launches the
     * activity.
     */
    private val server = StandInServer.start(0).also { System.setProperty("DLP_HOST_URL", it.url()) }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = server.stop()

    /**
     * The getter is read again on every use, so it always returns the controller of the activity
     * the rule currently holds.
     */
    private val navController get() = compose.activity.liveNavController!!.value!!

    /**
     * Arguments may be null, and bundleOf stores a null value under its key.
     */
    private fun navigate(id: Int, vararg args: Pair<String, Any?>) = compose.runOnUiThread { navController.navigate(id, bundleOf(*args)) }

    private fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun feedPagesNewsAndOpensAnArticle() {
        // Ten more news, newest first: the first page; the seed's three come on the next.
        (1..10).forEach { server.add("news", JsonObject().apply { addProperty("title", "News $it"); addProperty("is_hidden", false); addProperty("created_at", "2026-12-1${it % 10}T08:00:00Z") }) }
        navigate(R.id.newsFeed)
        waitFor("News 10")
        compose.onNodeWithText("Thu, 10 December 2026").assertExists()
        compose.onAllNodesWithContentDescription("Image")[0].assertExists()
        compose.onAllNodesWithText("Fresh bread daily").assertCountEquals(0)
        // Index 9 is the tenth and last item of the first page. Scrolling to it makes the feed
        // load the next page, which holds the seed news.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(9)
        waitFor("Fresh bread daily")
        // Index 12 is the last of the 13 items, the oldest seed news.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(12)
        waitFor("We open at 7 now")
        compose.onNodeWithText("We open at 7 now").performClick()
        compose.waitForIdle()
        assertEquals(R.id.article, navController.currentDestination!!.id)
        // The article opened by that tap is news item 1.
        assertEquals(1L, navController.currentBackStackEntry!!.arguments!!.getLong("news_item_id"))
    }

    @Test
    fun aSourceWithoutNewsShowsTheStub() {
        // Source "2" has no news on the server, so the feed shows its empty stub.
        navigate(R.id.newsFeedFragment, "source" to "2")
        waitFor("No news yet")
    }

    @Test
    fun faqFromTheOtherMenuShowsQuestionsAnswersAndContacts() {
        val component = (compose.activity.application as App).component
        // runBlocking waits until both the sign-in and the settings load have finished, so the
        // screen starts with a signed-in consumer and loaded settings.
        runBlocking {
            component.authInteractor.signIn(SignInRequest("+380501112233", "secret1"), "")
            component.consumerInteractor.loadSettings()
        }
        // The bottom navigation's selected item can only be changed on the UI thread.
        compose.runOnUiThread { compose.activity.binding.bottomNavigationView.selectedItemId = R.id.nav_item_other }
        waitFor("FAQ")
        compose.onNodeWithText("FAQ").performScrollTo().performClick()
        waitFor("How do I earn bonuses?")
        listOf("Show your card at the till with each purchase.", "When do bonuses expire?", "Contact us", "+380441234567", "support@coffee.example")
            .forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("support@coffee.example").performClick()
        // The email tap starts a chooser. The mail intent itself is the one wrapped in its
        // EXTRA_INTENT.
        val mail = shadowOf(compose.activity.application).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf("support@coffee.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The mail body must contain the app version line, including its trailing newline.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("mobile_app_version:1.0\n"))
    }
}
