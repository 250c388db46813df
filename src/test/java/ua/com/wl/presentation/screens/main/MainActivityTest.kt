package ua.com.wl.presentation.screens.main

import android.os.Looper
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.uployal.express.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The app's start: MainActivity from the launcher intent, its navigation and notification routing. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = StandInServer.start(0).also { System.setProperty("DLP_HOST_URL", it.url()) }

    @After
    fun stop() = server.stop()

    /** Starts the app as the launcher does, with the notification extras given; gives its destination after routing. */
    private fun start(vararg extras: Pair<String, Any>, check: (MainActivity) -> Unit = {}): Int {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        extras.forEach { (key, value) -> if (value is Long) intent.putExtra(key, value) else intent.putExtra(key, value.toString()) }
        var destination = 0
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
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
        assertEquals(R.id.nav_item_card, start { activity ->
            assertEquals(View.VISIBLE, activity.binding.bottomNavigationView.visibility)
            assertEquals(R.id.nav_item_card, activity.binding.bottomNavigationView.selectedItemId)
            activity.navigate(R.id.nav_item_purchases, false)
            assertEquals(R.id.nav_item_purchases, activity.liveNavController!!.value!!.currentDestination!!.id)
        })
    }

    @Test
    fun notificationsOpenTheirDestinations() {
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
            assertEquals(listOf(false, true, false, "home"), listOf(args.getBoolean("nav_back_supported"), args.getBoolean("only_update"), args.getBoolean("only_select_city"), args.getString("screen")))
        }
    }
}
