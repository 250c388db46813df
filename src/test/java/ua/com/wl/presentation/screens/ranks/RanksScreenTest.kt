package ua.com.wl.presentation.screens.ranks

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import io.uployal.express.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import ua.com.wl.App
import ua.com.wl.dlp.data.api.ConsumerApi
import ua.com.wl.dlp.data.api.createRetrofit
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.presentation.screens.main.MainActivity

/** The ranks screen, reached through the app's navigation, against the stand-in server's ranks. */
@RunWith(RobolectricTestRunner::class)
class RanksScreenTest {
    private val server = StandInServer.start(0).also { System.setProperty("DLP_HOST_URL", it.url()) }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val component get() = (rule.activity.application as App).component

    private val navController get() = rule.activity.liveNavController!!.value!!

    @Before
    fun openRanks() {
        runBlocking {
            component.authInteractor.signIn(SignInRequest("+380501112233", "secret1"), "1").unwrap()
            component.consumerInteractor.loadSettings().unwrap()
        }
        rule.runOnUiThread { navController.navigate(R.id.ranks) }
        waitFor("40 / 30")
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun showsTheRanksAsPagesFromTheCurrentOne() {
        rule.onNodeWithText("Your rank: Silver").assertExists()
        rule.onNodeWithText("12 / 10").assertExists()
        rule.onNodeWithText("Gold").performClick()
        waitFor("1 / 3")
        rule.onNodeWithText("12 / 25").assertExists()
        rule.onNodeWithText("40 / 30").assertDoesNotExist()
        rule.onNodeWithText("Your rank: Silver").performClick()
        waitFor("40 / 30")
    }

    @Test
    fun infoButtonOpensTheNextRankSheet() {
        rule.onNodeWithContentDescription("How to reach the next rank").performClick()
        rule.onNodeWithText("Meet every criterion", substring = true).assertExists()
        rule.onNodeWithText("Close").performClick()
        rule.onNodeWithText("Meet every criterion", substring = true).assertDoesNotExist()
    }

    @Test
    fun criteriaOpenTheirSheetsAndDestinations() {
        rule.onAllNodesWithText("Purchases")[0].performClick()
        rule.onNodeWithText("Show barcode").performClick()
        assertEquals(R.id.nav_item_card, navController.currentDestination!!.id)

        rule.runOnUiThread { navController.navigate(R.id.ranks) }
        waitFor("40 / 30")
        rule.onNodeWithText("Gold").performClick()
        waitFor("1 / 3")
        rule.onNodeWithText("Friends invited").performClick()
        rule.onNodeWithText("Invite a friend").performClick()
        assertEquals(R.id.inviteFragment, navController.currentDestination!!.id)

        rule.runOnUiThread { navController.navigate(R.id.ranks) }
        waitFor("40 / 30")
        rule.onNodeWithText("Days with us").performClick()
        rule.onNodeWithText("The days since you signed up.").assertExists()
        rule.onNodeWithText("Show barcode").assertDoesNotExist()
    }

    @Test
    fun pullToRefreshShowsACriterionChangedOnTheServer() {
        val token = component.preferences.token
        runBlocking {
            createRetrofit(server.url()) { token }.create(ConsumerApi::class.java)
                .updateProfile(mapOf("rank_progress" to mapOf("referral_count" to 1, "payment_count" to 15, "days_registered" to 40)))
        }
        rule.onNodeWithText("Your rank: Silver").performTouchInput { swipeDown(startY = centerY, endY = centerY + 1500f) }
        waitFor("15 / 10")
    }
}
