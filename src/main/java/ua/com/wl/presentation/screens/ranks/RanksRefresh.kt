package ua.com.wl.presentation.screens.ranks

import androidx.compose.runtime.MutableState
import ua.com.wl.presentation.screens.UiEvent

// Pull-to-refresh handler: flags refreshing from sending the refresh event until the reload ends.
internal class RanksRefresh(
    private val viewModel: RanksFragmentVM,
    private val refreshing: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        refreshing.value = true
        // Hands the reload request to the view model through its uiEvent state.
        viewModel.uiEvent.value = UiEvent.REFRESH
        viewModel.loadJob?.invokeOnCompletion { refreshing.value = false }
    }
}
