/*
 * Runs an action for registered users only. A guest gets the login prompt instead, whose callback
 * signs the guest out through the view model, and the action never runs.
 */
package ua.com.wl.presentation.screens.promotions

import android.content.Context
import ua.com.wl.utils.showLoginWithoutDialog

/** A guest (logged in without registration) gets the login prompt instead of the action. */
internal fun handleLoginGatedAction(
    logWithoutRegistration: Boolean,
    context: Context,
    viewModel: PromotionsRetailFragmentVM,
    action: () -> Unit,
) {
    if (logWithoutRegistration) showLoginWithoutDialog(context) { viewModel.signOut() } else action()
}
