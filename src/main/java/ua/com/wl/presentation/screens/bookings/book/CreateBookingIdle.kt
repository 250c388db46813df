/*
 * Resets uiStateData to UiState.IDLE on an empty booking result, ignoring the Boolean.
 */
package ua.com.wl.presentation.screens.bookings.book

import ua.com.wl.core.extensions.lifecycle.postUiState
import ua.com.wl.presentation.screens.UiState

internal class CreateBookingIdle(private val vm: BookFragmentVM) : (Boolean) -> Unit {
    override fun invoke(empty: Boolean) {
        vm.uiStateData.postUiState(UiState.IDLE)
    }
}
