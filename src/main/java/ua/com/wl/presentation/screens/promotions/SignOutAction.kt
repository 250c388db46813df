/*
 * Sign-out click handler that launches viewModel.signOut in the view model's own coroutine scope.
 * The work is therefore cancelled only when the view model is cleared.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SignOutAction(
    private val viewModel: PromotionsRetailFragmentVM,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.signOut()
        }
    }
}
