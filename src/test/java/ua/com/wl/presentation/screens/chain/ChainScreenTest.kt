/*
 * Drives MainActivity under Robolectric on a fixed 360 by 800 dp screen. It jumps straight to the
 * chain or shop destination through the activity's NavController and then asserts on the Compose
 * semantics tree. Each test starts its own StandInServer and puts the server's url in DLP_HOST_URL
 * before the activity rule launches, so the app's requests go to that server; stop() shuts the
 * server down after every test. Data arrives asynchronously from the server, so each check first
 * waits, for up to ten seconds, until a node with the expected text appears.
 */
package ua.com.wl.presentation.screens.chain

import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.core.os.bundleOf
import io.uployal.express.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import ua.com.wl.presentation.screens.main.MainActivity

/** The chain screen and the shop screen it opens, reached through the app's navigation, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ChainScreenTest {
    /**
     * Port 0 lets the server pick a free port. Field initializers run before the rule starts the
     * activity, so the property is already set when the app reads it.
     */
    private val server = StandInServer.start(0).also { System.setProperty("DLP_HOST_URL", it.url()) }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = server.stop()

    /**
     * Navigation must run on the UI thread. Both !! operators require that the activity has
     * already published a NavController. The arguments become a Bundle through bundleOf, so every
     * value must be a type a Bundle accepts.
     */
    private fun navigate(id: Int, vararg args: Pair<String, Any>) =
        compose.runOnUiThread { compose.activity.liveNavController!!.value!!.navigate(id, bundleOf(*args)) }

    /**
     * With substring = true, a longer text also satisfies the wait, so "Coffee & Co" matches the
     * shop names too. waitUntil throws if no node appears within 10 000 ms.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Counts the dialog nodes currently in the tree. The image checks expect 1 after a tap that
     * opens the viewer and 0 when the tap opens nothing.
     */
    private fun SemanticsNodeInteractionsProvider.dialogs() = onAllNodes(isDialog()).fetchSemanticsNodes().size

    @Test
    fun chainShowsItsTabsShopsContactsAndRefreshes() {
        navigate(R.id.chainFragment, "chainId" to 1L)
        waitFor("Coffee & Co")
        // onNodeWithText fails on zero matches and on several, so each tab title must appear
        // exactly once.
        listOf("Chain", "Establishments", "Contacts", "About us").forEach { compose.onNodeWithText(it).assertExists() }

        // Establishments: the chain's shops only.
        waitFor("Coffee & Co Podil")
        compose.onNodeWithText("Coffee & Co Pechersk").assertExists()
        compose.onAllNodesWithText("Bakery on Rynok").assertCountEquals(0)

        // Contacts: the phone and the icons of the links there are; a tap opens the link.
        compose.onNodeWithText("Contacts").performClick()
        waitFor("+380441234567")
        compose.onAllNodesWithContentDescription("ic_web").assertCountEquals(0)
        compose.onNodeWithContentDescription("ic_instagram").assertExists()
        compose.onNodeWithContentDescription("ic_facebook").performClick()
        // Robolectric records started activities instead of launching them. nextStartedActivity
        // takes the one the Facebook tap fired, and comparing pairs checks the action and the data
        // in one assertion.
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://facebook.example/coffee", intent.action to intent.dataString)

        // Pull to refresh shows the name changed on the server.
        server.find("chains", 1).addProperty("name", "Coffee & Co Deluxe")
        // The name on the server was changed first, so the reload that this swipe triggers returns
        // the new name. The drag starts at the chain name's centre and moves 800 px down.
        compose.onNodeWithText("Coffee & Co").performTouchInput { swipeDown(centerY, centerY + 800f) }
        waitFor("Coffee & Co Deluxe")

        // Its images open in the dialog.
        compose.onAllNodesWithContentDescription("Image")[0].performClick()
        // Exactly one dialog node means the image viewer opened.
        assertEquals(1, compose.dialogs())
    }

    @Test
    fun shopOpensFromTheChainWithScheduleDeliveryAndContacts() {
        navigate(R.id.chainFragment, "chainId" to 1L)
        waitFor("Coffee & Co Podil")
        compose.onNodeWithText("Coffee & Co Podil").performClick()
        waitFor("Establishment")
        val entry = compose.activity.liveNavController!!.value!!.currentBackStackEntry!!
        // Tapping Coffee & Co Podil must put the shop destination on top of the back stack, with
        // shop_id read back as the Long 1.
        assertEquals(R.id.shop to 1L, entry.destination.id to entry.arguments!!.getLong("shop_id"))
        waitFor("Schedule")
        // The schedule rows and their day ranges are checked as exact texts, each of which must
        // match a single node.
        listOf("Delivery", "Rewards", "Contacts", "About us", "08:00-22:00", "Mon–Fri", "08:00-21:00", "Sat–Sun", "10:00-20:00")
            .forEach { compose.onNodeWithText(it).assertExists() }

        compose.onNodeWithText("Delivery").performClick()
        waitFor("Order from")
        // The Delivery tab shows two lines that start with "Order from".
        compose.onAllNodesWithText("Order from", substring = true).assertCountEquals(2)
        compose.onNodeWithText("Contacts").performClick()
        waitFor("+380441110001")
        compose.onNodeWithText("10 Sahaidachnoho St").assertExists()

        compose.onAllNodesWithContentDescription("Image")[0].performClick()
        assertEquals(1, compose.dialogs())
    }

    @Test
    fun shopWithoutImagesOpensNoDialog() {
        // Opens shop 2 directly, without going through the chain screen.
        navigate(R.id.shop, "shop_id" to 2L)
        waitFor("Coffee & Co Pechersk")
        // The shop's details load after its name shows: click once the screen has settled.
        compose.waitForIdle()
        // The first node described as "Image" is tapped even though shop 2 has no images, and the
        // tap must leave zero dialogs.
        compose.onAllNodesWithContentDescription("Image")[0].performClick()
        assertEquals(0, compose.dialogs())
        // This shop also has no Delivery tab.
        compose.onAllNodesWithText("Delivery").assertCountEquals(0)
    }
}
