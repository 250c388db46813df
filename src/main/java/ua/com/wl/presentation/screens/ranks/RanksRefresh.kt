package ua.com.wl.presentation.screens.ranks

import androidx.compose.runtime.MutableState
import ua.com.wl.presentation.screens.UiEvent

// Pull-to-refresh handler: flags refreshing around sending the refresh event.
internal class RanksRefresh(
    private val viewModel: RanksFragmentVM,
    private val refreshing: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        refreshing.value = true
        // Hands the reload request to the view model through its uiEvent state.
        viewModel.uiEvent.value = UiEvent.REFRESH
        refreshing.value = false
    }
}
