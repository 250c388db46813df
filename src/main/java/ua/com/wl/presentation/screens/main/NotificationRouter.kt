/*
 * Maps a launch notification's type and click action to the screens to open. MainActivity builds
 * one from the intent's "type", extras and "click_action" and observes liveNavController with it,
 * so invoke runs when the controller is delivered; the finally block then drops the observers, so
 * it runs once.
 */
package ua.com.wl.presentation.screens.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import io.uployal.express.R
import ua.com.wl.core.extensions.navigation.navigateSequentially
import ua.com.wl.core.extensions.navigation.restartNavigation

// Opens the screens a notification points to, then stops observing the nav controller.
internal class NotificationRouter(
  private val notificationType: String?,
  private val extras: Bundle?,
  private val clickAction: String?,
  private val liveNavController: LiveData<NavController>,
  private val activity: AppCompatActivity
) : (NavController) -> Unit {

  /**
   * A null or unlisted type opens no screen, but the observers are still removed.
   */
  override fun invoke(navController: NavController) {
    // The finally runs whether a branch navigates, matches nothing or throws.
    try {
      if (notificationType != null) {
        // Each branch gives the ids in order and either the notification extras or null:
        // "show_coupon" passes coupons then coupon with the extras, "rank_reached" passes ranks
        // alone with null.
        when (notificationType) {
          "show_promotion" -> navController.navigateSequentially(listOf(R.id.promotion), extras)
          "show_charity" -> navController.navigateSequentially(listOf(R.id.socialProjects, R.id.socialProjectDetail), extras)
          "show_pre_order" -> navController.navigateSequentially(listOf(R.id.preOrder), extras)
          "show_shop" -> navController.navigateSequentially(listOf(R.id.action_global_establishments, R.id.shop), extras)
          "show_news_item" -> navController.navigateSequentially(listOf(R.id.newsFeed, R.id.article), extras)
          "show_offer" -> navController.navigateSequentially(listOf(R.id.offer), extras)
          "shop_reward", "bonuses_reward", "cash_back", "show_qr_code" ->
            if (clickAction == "YOU_BLOCKED" || clickAction == "YOU_UNBLOCKED") {
              // A block or unblock action restarts navigation instead of opening the transactions
              // history.
              navController.restartNavigation()
            } else {
              // Reached for every other click action, null included, so "cash_back" with no click
              // action opens the history; "bonuses_removal" below never restarts.
              navController.navigateSequentially(listOf(R.id.transactionsHistory), null)
            }
          "bonuses_removal", "campaign_refsys_bonuses" ->
            navController.navigateSequentially(listOf(R.id.transactionsHistory), null)
          "show_coupon" -> navController.navigateSequentially(listOf(R.id.coupons, R.id.coupon), extras)
          "show_notification" -> if (clickAction == "NOTIFICATIONS_CATEGORY") {
            // Any other click action for this type opens nothing.
            navController.navigateSequentially(listOf(R.id.action_global_notifications_history), null)
          }
          "new_order" -> navController.navigateSequentially(listOf(R.id.rateOrder), extras)
          "rank_reached" -> navController.navigateSequentially(listOf(R.id.ranks), null)
          "friend_invitation" -> navController.navigateSequentially(listOf(R.id.inviteFragment), null)
          "thread_was_closed", "thread_new_message" -> navController.navigateSequentially(
            listOf(
              R.id.feedback,
              R.id.action_feedbackFragment_to_threadFragment
            ),
            extras
          )
        }
      }
    } finally {
      // Runs even if navigation throws. It drops every observer that has this activity as owner,
      // not only this one, so routing is not repeated on later controller updates.
      liveNavController.removeObservers(activity)
    }
  }
}
