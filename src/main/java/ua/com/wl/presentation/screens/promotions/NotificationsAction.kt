/*
 * Toolbar notifications click handler that does not navigate directly. It hands a
 * NotificationsNavAction to handleLoginGatedAction, along with the without-registration flag,
 * context and view model.
 */
package ua.com.wl.presentation.screens.promotions

import android.content.Context
import androidx.navigation.NavController

internal class NotificationsAction(
    private val navController: NavController?,
    private val isLogWithoutRegistration: Boolean,
    private val context: Context,
    private val viewModel: PromotionsRetailFragmentVM,
) : () -> Unit {

    override fun invoke() {
        // The navigation callback is rebuilt on each click from the controller captured at
        // construction.
        handleLoginGatedAction(
            logWithoutRegistration = isLogWithoutRegistration,
            context = context,
            viewModel = viewModel,
            action = NotificationsNavAction(navController),
        )
    }
}
