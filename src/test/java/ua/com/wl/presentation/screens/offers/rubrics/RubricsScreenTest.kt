/*
 * Launches MainActivity from the launcher intent, navigates straight to the rubrics destination
 * for shop 1, and checks the rubric tabs, the paged offer list, the cart counters and navigation
 * out of the screen. open() stores the NavController in a lateinit field that later assertions
 * read, so open() must run before anything uses navController. Cart quantities are read directly
 * from the app's database through cartDao. That lets the counter test wait for what was stored as
 * well as for what is drawn.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import io.uployal.express.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import ua.com.wl.App
import ua.com.wl.presentation.compose.state_screen.state_list_screen.DrawableId
import ua.com.wl.presentation.screens.main.MainActivity

/** Shop 1's menu by rubric, reached through the app's navigation, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RubricsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * The server starts on a free port, and its url is published before any test launches the
     * activity.
     */
    private val server = StandInServer.start(0).also { System.setProperty("DLP_HOST_URL", it.url()) }
    private val app = ApplicationProvider.getApplicationContext<App>()
    private lateinit var navController: NavController

    @After
    fun stop() = server.stop()

    private fun open() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // onActivity runs on the main thread, so the controller is captured and navigated there,
        // with shop_id passed as a Long.
        ActivityScenario.launch<MainActivity>(intent).onActivity {
            navController = it.liveNavController!!.value!!
            navController.navigate(R.id.rubricsFragment, bundleOf("shop_id" to 1L))
        }
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Takes the first value the cart flow emits for shop 1 and the given offer. The quantity is a
     * Float, and null means there is no cart row, which is what removing the last unit must leave.
     */
    private fun quantity(offerId: Long) = runBlocking { app.component.database.cartDao().observeCart(1, offerId).first()?.quantity }

    @Test
    fun showsTheRubricsAndTheOffersOfTheChosenOnePageByPage() {
        (1..12).forEach { i ->
            server.add("offers", JsonObject().apply {
                // All twelve offers are in shop 1, category 1, so they join the seed offers in the
                // rubric the screen opens on.
                addProperty("shop_id", 1)
                addProperty("category_id", 1)
                addProperty("name", "Latte $i")
                addProperty("price", 50)
                addProperty("is_pre_orderable", true)
                addProperty("likes_count", 0)
            })
        }
        open()
        waitFor("Latte 12")
        listOf("Coffee", "Bakery", "Desserts").forEach { compose.onNodeWithText(it).assertExists() }
        // 14 offers, newest first, 10 a page: the seed's come on the second page
        val offers = { compose.onAllNodes(hasScrollToIndexAction())[1] }
        // Index 13 is the 14th offer and exists only once the second page has loaded. Until then
        // the scroll throws, runCatching turns that into a failure, and waitUntil tries again.
        compose.waitUntil(10_000) { runCatching { offers().performScrollToIndex(13) }.isSuccess }
        waitFor("Cappuccino")

        // Choosing Bakery must replace the list, so Cappuccino from the first rubric disappears.
        compose.onNodeWithText("Bakery").performClick()
        waitFor("Croissant")
        compose.onNodeWithText("Cappuccino").assertDoesNotExist()
    }

    @Test
    fun countersChangeTheCartAndAnEmptyRubricShowsItsStub() {
        open()
        waitFor("Cappuccino")
        // Newest first: Flat white, then Cappuccino (offer 1)
        val plus = { compose.onAllNodesWithText("+")[1].performClick() }
        // This label is the Unicode minus sign, not a hyphen, and the text must match exactly.
        val minus = { compose.onAllNodesWithText("−")[1].performClick() }
        plus()
        // Each step waits first for the stored quantity and then for the drawn number: 1, then 2,
        // then 1 again, then no row at all.
        compose.waitUntil(10_000) { quantity(1) == 1f }
        waitFor("1")
        plus()
        compose.waitUntil(10_000) { quantity(1) == 2f }
        waitFor("2")
        minus()
        compose.waitUntil(10_000) { quantity(1) == 1f }
        waitFor("1")
        minus()
        compose.waitUntil(10_000) { quantity(1) == null }

        compose.onNodeWithText("Desserts").performClick()
        waitFor(app.getString(R.string.NOT_FOUND))
        assertEquals(2131231133, R.drawable.ic_stub_empty_offers)
        // The empty rubric's stub is found through the DrawableId semantics key holding the
        // empty-offers drawable.
        compose.onNode(SemanticsMatcher.expectValue(DrawableId, R.drawable.ic_stub_empty_offers)).assertExists()
    }

    @Test
    fun tappingAnOfferOrTheShopOpensIt() {
        open()
        waitFor("Cappuccino")
        compose.onNodeWithText("Cappuccino").performClick()
        val entry = navController.currentBackStackEntry!!
        assertEquals(R.id.offer, entry.destination.id)
        val args = entry.arguments!!
        // The tap opens offer 1 of shop 1 with the cart and pre-order both enabled.
        assertEquals(listOf(1L, 1L, true, true), listOf(args.getLong("offer_id"), args.getLong("shop_id"), args.getBoolean("is_cart_enabled"), args.getBoolean("is_pre_order_allowed")))

        // Popping the stack returns to the rubrics screen. Tapping the shop name there opens shop
        // 1.
        navController.popBackStack()
        waitFor("Coffee & Co Podil")
        compose.onNodeWithText("Coffee & Co Podil").performClick()
        assertEquals(R.id.shop, navController.currentBackStackEntry!!.destination.id)
        assertEquals(1L, navController.currentBackStackEntry!!.arguments!!.getLong("shop_id"))
    }
}
