/*
 * Wraps the view model in a plain () -> Unit, so the retry can be passed wherever a no-argument
 * action is expected.
 */
package ua.com.wl.presentation.screens.ranks

import ua.com.wl.presentation.screens.UiEvent

/**
 * Retry action for the state screen. It sends only the REFRESH event and leaves the pull-refresh
 * flag untouched.
 */
internal class RetryRanks(private val viewModel: RanksFragmentVM) : () -> Unit {
    override fun invoke() {
        viewModel.uiEvent.value = UiEvent.REFRESH
    }
}
