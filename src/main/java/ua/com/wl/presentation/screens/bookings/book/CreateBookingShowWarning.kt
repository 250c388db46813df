/*
 * Shows a validation warning: resets uiStateData to IDLE and writes the title and message into the
 * shared showWarning holder if it is non-null.
 */
package ua.com.wl.presentation.screens.bookings.book

import ua.com.wl.core.extensions.lifecycle.postUiState
import ua.com.wl.presentation.screens.UiState

internal class CreateBookingShowWarning(
    private val vm: BookFragmentVM
) : (String, String) -> Unit {
    override fun invoke(title: String, message: String) {
        vm.uiStateData.postUiState(UiState.IDLE)
        vm.showWarning?.apply {
            this.title = title
            text = message
        }
    }
}
