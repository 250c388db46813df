/*
 * Composable toolbar slot that shows the notifications icon and picks the version with a dot when
 * the profile reports unread notifications. Clicking it runs a NotificationsAction, which routes
 * the navigation through handleLoginGatedAction.
 */
package ua.com.wl.presentation.screens.promotions

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import io.uployal.express.R
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.presentation.compose.common_view.ToolbarActionIcon

@Composable
internal fun ToolbarNotificationsSlot(
    profile: State<Profile?>,
    navController: NavController?,
    isLogWithoutRegistration: Boolean,
    context: Context,
    viewModel: PromotionsRetailFragmentVM,
) {
    // A missing profile or a null count both count as 0. For example, a count of 3 gives the dot
    // icon, while 0 or null gives the plain icon.
    val hasUnreadNotifications =
        (profile.value?.unreadNotificationsCount?.toInt() ?: 0) > 0
    val icon =
        if (hasUnreadNotifications) {
            R.drawable.ic_menu_item_notifications_with_dot
        } else {
            R.drawable.ic_menu_item_notifications
        }

    // Reading profile.value above makes this slot recompose when the profile changes. Each
    // recomposition builds a new NotificationsAction from the current arguments.
    ToolbarActionIcon(
        icon,
        onClick = NotificationsAction(navController, isLogWithoutRegistration, context, viewModel),
    )
}
