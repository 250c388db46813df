/*
 * Handles the notifications action. A registered user is taken to the notifications history. A
 * user logged in without registration instead sees the login dialog, whose log-out button signs
 * out through CardScreenSignOutAction and the view model.
 */
package ua.com.wl.presentation.screens.card

import android.content.Context
import androidx.navigation.NavController

import io.uployal.express.R
import ua.com.wl.utils.showLoginWithoutDialog

internal class CardScreenNotificationsAction(
    private val isLogWithoutRegistration: Boolean,
    private val navController: NavController?,
    private val context: Context,
    private val viewModel: CardFragmentVM,
) : () -> Unit {
    override fun invoke() {
        if (!isLogWithoutRegistration) {
            // With a null controller, this branch does nothing.
            navController?.navigate(R.id.action_global_notifications_history)
        }
        else {
            showLoginWithoutDialog(
                context = context,
                onLogOutButtonClick = CardScreenSignOutAction(viewModel)
            )
        }
    }
}
