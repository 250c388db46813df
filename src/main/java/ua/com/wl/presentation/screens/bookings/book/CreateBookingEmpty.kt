/*
 * On an empty booking result, posts UiState.Empty wrapping the current uiStateData value; the
 * Boolean argument is not read.
 */
package ua.com.wl.presentation.screens.bookings.book

import ua.com.wl.core.extensions.lifecycle.postUiState
import ua.com.wl.core.extensions.lifecycle.uiStateValue
import ua.com.wl.presentation.screens.UiState

internal class CreateBookingEmpty(
    private val vm: BookFragmentVM
) : (Boolean) -> Unit {
    override fun invoke(empty: Boolean) {
        vm.uiStateData.postUiState(UiState.Empty(vm.uiStateData.uiStateValue))
    }

}
