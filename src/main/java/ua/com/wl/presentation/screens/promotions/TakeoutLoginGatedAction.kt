/*
 * A no-argument callback for the takeout button. It passes the without-registration flag, context
 * and view model to handleLoginGatedAction, together with a TakeoutModalOpenAction bound to the
 * same sheet-visibility state.
 */
package ua.com.wl.presentation.screens.promotions

import android.content.Context
import androidx.compose.runtime.MutableState

internal class TakeoutLoginGatedAction(
    private val isTakeoutModalBottomSheet: MutableState<Boolean>,
    private val isLogWithoutRegistration: Boolean,
    private val context: Context,
    private val viewModel: PromotionsRetailFragmentVM,
) : () -> Unit {
    override fun invoke() {
        // A new TakeoutModalOpenAction is built on every click, always wrapping the MutableState
        // this object was created with.
        handleLoginGatedAction(
            logWithoutRegistration = isLogWithoutRegistration,
            context = context,
            viewModel = viewModel,
            action = TakeoutModalOpenAction(isTakeoutModalBottomSheet),
        )
    }
}
