/*
 * Handles a pull-to-refresh gesture: it sets refreshing, posts UiEvent.LOAD to the view model's
 * refreshEvent, then clears the flag before returning.
 */
package ua.com.wl.presentation.screens.chain

import androidx.compose.runtime.MutableState
import ua.com.wl.presentation.screens.UiEvent

internal class ChainScreenPullRefresh(
    private val viewModel: ChainFragmentVM,
    private val refreshing: MutableState<Boolean>
) {

    operator fun invoke() {
        refreshing.value = true
        viewModel.refreshEvent.value = UiEvent.LOAD
        refreshing.value = false
    }
}
