/*
 * Maps a successful createBooking result onto bookUiStateData: a null response clears it to null,
 * and otherwise it becomes Created with response.booking.
 */
package ua.com.wl.presentation.screens.bookings.book

import ua.com.wl.core.extensions.setNewValue
import ua.com.wl.dlp.data.api.responses.booking.BookedResponse

internal class CreateBookingCreated(
    private val vm: BookFragmentVM
) : (BookedResponse?) -> Unit {
    override fun invoke(response: BookedResponse?) {
        if (response == null) {
            vm.bookUiStateData.setNewValue(null)
        } else vm.bookUiStateData.setNewValue(BookUiState.Created(response.booking))
    }
}
