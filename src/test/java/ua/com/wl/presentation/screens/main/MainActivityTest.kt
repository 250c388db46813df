/*
 * Starts MainActivity the way the launcher does, optionally with notification extras, and checks
 * where the app's start routing lands. start() idles the main looper so that routing and
 * navigation finish, reads the current destination inside onActivity, runs the optional check
 * there, and closes the scenario before returning the id. Because each start() closes its
 * activity, one test can call it several times and get a fresh activity each time. The empty
 * compose rule finds Compose nodes in whichever activity the scenario started. Each test gets its
 * own StandInServer, whose url goes into DLP_HOST_URL before launch.
 */
package ua.com.wl.presentation.screens.main

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.uployal.express.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import ua.com.wl.presentation.screens.card.CardFragment

/** The app's start: MainActivity from the launcher intent, its navigation and notification routing. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * The server starts on a free port, and its url is published before any test launches the
     * activity.
     */
    private val server = StandInServer.start(0).also { System.setProperty("DLP_HOST_URL", it.url()) }

    @After
    fun stop() = server.stop()

    /** Starts the app as the launcher does, with the notification extras given. */
    private fun launch(vararg extras: Pair<String, Any>): ActivityScenario<MainActivity> {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Long values go in as Long extras, which keeps the Long type of news_item_id (5L) through
        // to the article's arguments. Any other value is stored as its toString() text.
        extras.forEach { (key, value) -> if (value is Long) intent.putExtra(key, value) else intent.putExtra(key, value.toString()) }
        return ActivityScenario.launch(intent)
    }

    /** Starts the app with the notification extras given; gives its destination after routing. */
    private fun start(vararg extras: Pair<String, Any>, check: (MainActivity) -> Unit = {}): Int {
        var destination = 0
        // use closes the scenario and finishes the activity before the destination id is returned.
        launch(*extras).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                val navController = activity.liveNavController!!.value!!
                destination = navController.currentDestination!!.id
                // Routing ran once: it no longer observes the nav controller.
                assertFalse(activity.liveNavController!!.hasObservers())
                check(activity)
            }
        }
        return destination
    }

    @Test
    fun startsAtTheCardTabWithTheBottomNavigation() {
        // The default start lands on the card tab with the bottom navigation visible. The check
        // then switches to purchases through activity.navigate and expects the controller to
        // follow.
        assertEquals(R.id.nav_item_card, start { activity ->
            assertEquals(View.VISIBLE, activity.binding.bottomNavigationView.visibility)
            assertEquals(R.id.nav_item_card, activity.binding.bottomNavigationView.selectedItemId)
            activity.navigate(R.id.nav_item_purchases, false)
            assertEquals(R.id.nav_item_purchases, activity.liveNavController!!.value!!.currentDestination!!.id)
        })
    }

    @Test
    fun tabsWorkAfterTheCityScreenOfTheOtherTab() {
        // This test does not use start(), so no routing check runs. compose.waitForIdle keeps the
        // test in step with the UI between the clicks.
        launch().use { scenario ->
            scenario.onActivity { it.findViewById<View>(R.id.nav_item_other)!!.performClick() }
            // The City item is scrolled into view in the other tab's menu before it is clicked.
            compose.onNodeWithText("City").performScrollTo().performClick()
            compose.waitForIdle()
            scenario.onActivity { activity ->
                assertEquals(R.id.city, activity.liveNavController!!.value!!.currentDestination!!.id)
                // Leaving the city screen through the card tab must land on nav_item_card and show
                // a CardFragment as the nav host's primary navigation fragment, not just change
                // the selected item.
                activity.findViewById<View>(R.id.nav_item_card)!!.performClick()
            }
            compose.waitForIdle()
            scenario.onActivity { activity ->
                assertEquals(R.id.nav_item_card, activity.liveNavController!!.value!!.currentDestination!!.id)
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                assertTrue(host.childFragmentManager.primaryNavigationFragment is CardFragment)
            }
        }
    }

    @Test
    fun routingRunsOnceWhenTheActivityIsRecreated() {
        launch("type" to "rank_reached").use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            // recreate keeps the launch intent, so the rank_reached extra is still there after the
            // activity is rebuilt.
            scenario.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                val stack = activity.liveNavController!!.value!!.currentBackStack.value.map { it.destination.id }
                // After filtering, the stack must be exactly card then ranks. A second routing run
                // after recreate would add a second ranks entry.
                assertEquals(listOf(R.id.nav_item_card, R.id.ranks), stack.filter { it == R.id.nav_item_card || it == R.id.ranks })
            }
        }
    }

    @Test
    fun notificationsOpenTheirDestinations() {
        // Every start() uses a separate activity. rank_reached opens ranks. show_news_item opens
        // the article above the news feed with id 5. bonuses_reward with click_action YOU_BLOCKED
        // stays on the card with nothing below it. A bare bonuses_reward opens the transaction
        // history, and an unknown type falls back to the card.
        assertEquals(R.id.ranks, start("type" to "rank_reached"))
        assertEquals(R.id.article, start("type" to "show_news_item", "news_item_id" to 5L) { activity ->
            val navController = activity.liveNavController!!.value!!
            assertEquals(R.id.newsFeedFragment, navController.previousBackStackEntry!!.destination.id)
            assertEquals(5L, navController.currentBackStackEntry!!.arguments!!.getLong("news_item_id"))
        })
        assertEquals(R.id.nav_item_card, start("type" to "bonuses_reward", "click_action" to "YOU_BLOCKED") { activity ->
            assertEquals(null, activity.liveNavController!!.value!!.previousBackStackEntry)
        })
        assertEquals(R.id.transactionsHistory, start("type" to "bonuses_reward"))
        assertEquals(R.id.nav_item_card, start("type" to "unknown"))
    }

    @Test
    fun requireCityOpensTheCityChoice() {
        start { activity ->
            activity.binding.viewModel!!.requireCity.value = MainEvent.RequireCity
            shadowOf(Looper.getMainLooper()).idle()
            val entry = activity.liveNavController!!.value!!.currentBackStackEntry!!
            assertEquals(R.id.city, entry.destination.id)
            val args = entry.arguments!!
            // The city screen must open without back navigation, in update-only mode, not in
            // city-selection-only mode, with screen set to "home".
            assertEquals(listOf(false, true, false, "home"), listOf(args.getBoolean("nav_back_supported"), args.getBoolean("only_update"), args.getBoolean("only_select_city"), args.getString("screen")))
        }
    }
}
