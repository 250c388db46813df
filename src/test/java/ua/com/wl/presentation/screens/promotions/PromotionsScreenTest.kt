/*
 * Robolectric tests that launch MainActivity, navigate to a promotions destination and check what
 * the Compose screen shows and where its clicks lead, with the app pointed at a StandInServer.
 * Every test first calls open(). It saves the current shop through the app component, launches the
 * app's launch intent and navigates inside onActivity, and it is the only place that sets activity
 * and navController for the helpers. The helpers then poll the semantics tree with ten-second
 * waits, read the current back stack entry's destination and arguments, and add promotions on the
 * server while a test runs.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.core.os.BundleCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso.pressBack
import com.google.gson.JsonObject
import io.uployal.express.R
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import ua.com.wl.App
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.DeliveryPrice
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.PreOrderDeliveryOption
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.PreOrderDeliveryOptions
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.domain.interactors.PromoType
import ua.com.wl.presentation.compose.state_screen.state_list_screen.DrawableId
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragment
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter

/** The retail and overall promotions, reached through the app's navigation, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PromotionsScreenTest {
    /**
     * An empty rule launches no activity of its own; its finders and waits reach the composition
     * of the activity that open() starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * This runs in the field initializer, and JUnit builds a new instance for every test, so each
     * test gets its own server with its URL set before open() starts the app.
     */
    private val server = StandInServer.start(0).also { System.setProperty("DLP_HOST_URL", it.url()) }
    private val app = ApplicationProvider.getApplicationContext<App>()
    private lateinit var navController: NavController
    private lateinit var activity: MainActivity

    @After
    fun stop() = server.stop()

    /** Makes shop shopId the consumer's current one, starts the app and opens destination. */
    private fun open(destination: Int, shopId: Long = 1, guest: Boolean = false) {
        // One takeaway option and a delivery price of "0" and "50"; the sheet test reads them back
        // as "Pre-order up to 1 days ahead" and "Orders from 0.00: delivery 50.00".
        val options = PreOrderDeliveryOptions(takeawayOption = PreOrderDeliveryOption(1))
        val permissions = ShopPermissions(options, deliveryPrices = listOf(DeliveryPrice("0", "50")))
        // The shop is saved before launch so the screen finds it already in place; runBlocking
        // holds the test thread until the save ends.
        runBlocking { app.component.shopsInteractor.saveShop(Shop(shopId, permissions, chainId = 1, name = "Podil", workingHours = "08:00-22:00", address = "10 Sahaidachnoho St")) }
        // The extra is true only in the guest test, which then expects the login block instead of
        // promotions.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("LOGIN_WITHOUT_REGISTRATION", guest)
        ActivityScenario.launch<MainActivity>(intent).onActivity {
            activity = it
            navController = it.liveNavController!!.value!!
            navController.navigate(destination)
        }
    }

    /**
     * Matches the whole text, not a substring, and waitUntil throws a ComposeTimeoutException if
     * no such node appears within ten seconds.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Every added promotion belongs to shop 1, so a test that opens shop 9 sees none of them.
     */
    private fun addPromotion(title: String) = server.add("promotions", JsonObject().apply {
        addProperty("title", title)
        addProperty("type", "promotion")
        addProperty("status", "active")
        addProperty("shop_id", 1)
    })

    /** The buttons with an icon only: the toolbar's back and notifications, and the filter button. */
    private fun iconButtons() = compose.onAllNodes(hasClickAction() and !hasText("", true) and !hasAnyDescendant(hasText("", true)))

    /** The filter button: the lowest icon button. */
    private fun clickFilterButton() {
        // The query runs again for the click in the same node order, so the index picks the same
        // button; the toolbar buttons sit above the filter button, so it has the greatest bottom
        // edge.
        val nodes = iconButtons().fetchSemanticsNodes()
        iconButtons()[nodes.indices.maxBy { nodes[it].boundsInRoot.bottom }].performClick()
    }

    private fun current() = navController.currentBackStackEntry!!

    /**
     * BundleCompat gives null when there is no "filter" argument, so the equality checks also
     * catch a missing filter.
     */
    private fun currentFilter() = BundleCompat.getParcelable(current().arguments!!, "filter", PromotionsFilter::class.java)

    private fun bounds(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot

    /** The coroutines running in the overall promotions' view model scope. */
    private fun overallPromotionsJobs() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<OverallPromotionsFragment>().single().viewModel!!.viewModelScope.coroutineContext.job.children.count()

    @Test
    fun listsTheShopsPromotionsPageByPageAndOpensOneAndTheFilter() {
        (1..25).forEach { addPromotion("Promo $it") }
        open(R.id.promotionsRetail)
        waitFor("Promo 25")
        // The list starts below the shop's info block
        assertTrue(bounds("Promo 25").top >= bounds("Delivery").bottom)
        // 27 of shop 1, newest first, 20 a page: the seed's first is on the second page
        compose.waitUntil(10_000) { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToIndex(26) }.isSuccess }
        waitFor("Second cappuccino free")
        // This promotion shows in the overall list of the filter test, but not in this shop's
        // list.
        compose.onNodeWithText("Breakfast till noon").assertDoesNotExist()

        compose.onNodeWithText("Second cappuccino free").performClick()
        assertEquals(R.id.promotion, current().destination.id)
        // Both arguments are read as Long: the clicked promotion and its shop both have id 1.
        assertEquals(listOf(1L, 1L), current().arguments!!.run { listOf(getLong("promotion_id"), getLong("shop_id")) })

        // Pops the back stack directly; the wait after it lets the list show again before the
        // filter button is looked up.
        navController.popBackStack()
        waitFor("Second cappuccino free")
        clickFilterButton()
        assertEquals(R.id.promotionsFilter, current().destination.id)
        assertEquals(PromotionsFilter(), currentFilter())
    }

    @Test
    fun showsTheEmptyStubForAShopWithoutPromotions() {
        // No promotion is added here, and addPromotion only targets shop 1, so shop 9 has none.
        open(R.id.promotionsRetail, shopId = 9)
        waitFor(app.getString(R.string.NOT_FOUND))
        val stubImage = SemanticsMatcher.expectValue(DrawableId, R.drawable.ic_stub_empty_page)
        compose.waitUntil(10_000) { compose.onAllNodes(stubImage).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(stubImage).assertExists()
    }

    @Test
    fun overallPromotionsApplyTheFilterSetBack() {
        open(R.id.overallPromotions)
        waitFor("Breakfast till noon")
        val jobs = overallPromotionsJobs()
        clickFilterButton()
        assertEquals(PromotionsFilter(isOverallType = true), currentFilter())

        // The new filter goes to the previous entry, the overall list, under "promo_overall_type"
        // before the pop, so it is there when that screen comes back.
        navController.previousBackStackEntry!!.savedStateHandle["promo_overall_type"] =
            PromotionsFilter(isOverallType = true, promoType = PromoType.NEWS)
        navController.popBackStack()
        waitFor("New winter menu")
        // Waits for the old filter's rows to leave as well, not only for the news item to show.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Breakfast till noon").fetchSemanticsNodes().isEmpty() }
        // The first filter's pages stopped with it
        assertEquals(jobs, overallPromotionsJobs())
    }

    @Test
    fun pullToRefreshShowsAPromotionAddedOnTheServer() {
        open(R.id.promotionsRetail)
        waitFor("Second cappuccino free")
        addPromotion("Fresh lemonade")
        // Far enough down to pass the pull threshold on this small screen
        val list = compose.onNode(hasScrollToIndexAction())
        list.performTouchInput { swipeDown(endY = bottom + 80f) }
        // The list keeps its rows in place, so the new first one may be just above the top
        compose.waitUntil(10_000) { list.performScrollToIndex(0); compose.onAllNodesWithText("Fresh lemonade").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aGuestSeesTheLoginBlockAndNoFilterButton() {
        open(R.id.promotionsRetail, guest = true)
        waitFor(app.getString(R.string.LOGIN))
        compose.onNodeWithText("Second cappuccino free").assertDoesNotExist()
        // Only the toolbar's back and notification buttons remain: a guest gets no filter button.
        iconButtons().assertCountEquals(2)
    }

    @Test
    fun shopInfoBlocksOpenTheirSheetsAndTheShopBlockShopSelection() {
        open(R.id.promotionsRetail)
        waitFor("Second cappuccino free")
        compose.onNodeWithText("Delivery").performClick()
        waitFor("Orders from 0.00: delivery 50.00")
        pressBack()
        // "Delivery" has more than one node while the sheet is open; one node again means the
        // sheet is gone.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Delivery").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("Takeout").performClick()
        waitFor("Pre-order up to 1 days ahead")
        pressBack()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Takeout").fetchSemanticsNodes().size == 1 }
        waitFor("Coffee & Co") // the current shop's chain heads the shop block
        compose.onNodeWithText("10 Sahaidachnoho St").performClick()
        assertEquals(R.id.selectShop, current().destination.id)
    }
}
