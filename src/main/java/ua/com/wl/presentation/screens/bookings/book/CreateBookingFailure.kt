/*
 * On a failed booking, posts UiState.Failure and, if showFailure is non-null, sets the error on
 * it.
 */
package ua.com.wl.presentation.screens.bookings.book

import ua.com.wl.core.extensions.lifecycle.postUiState
import ua.com.wl.presentation.screens.UiState

internal class CreateBookingFailure(
    private val vm: BookFragmentVM
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        vm.uiStateData.postUiState(UiState.Failure(error))
        vm.showFailure?.setValue(error)
    }
}
