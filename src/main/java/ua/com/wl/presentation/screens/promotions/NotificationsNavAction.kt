/*
 * Opens the notifications history through a global navigation action, with no arguments and no
 * navigation options. A null controller makes the click a no-op.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.navigation.NavController
import io.uployal.express.R

// Toolbar notifications
internal class NotificationsNavAction(
    private val controller: NavController?,
) : () -> Unit {
    override fun invoke() {
        controller?.navigate(R.id.action_global_notifications_history, null, null)
    }
}
