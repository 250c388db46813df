/*
 * Keeps the consumer's bookings in a state flow that the screen collects, and keeps a LiveData of
 * UI state for reject's one-off events. onStart fetches the list from the repository every time
 * the owner starts. reject sends REJECTING, calls the repository, and then either removes the
 * booking from the held list and reports Rejected(true, null), or reports Rejected(false, error).
 */
package ua.com.wl.presentation.screens.bookings.booking

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ua.com.wl.dlp.data.api.responses.booking.BookingResponse
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.presentation.screens.bookings.book.BookingRepository

/**
 * The side-effect payloads of reject. REJECTING goes out before the request; Rejected carries the
 * outcome and, on failure, the thrown error.
 */
sealed class BookingUiState {
    data object REJECTING : BookingUiState()
    data class Rejected(val isSuccess: Boolean, val error: Throwable?) : BookingUiState()
}

/** The consumer's bookings from the backend (null while they load); reject shows its progress as side effects. */
class BookingFragmentVM(private val repository: BookingRepository) : StatelessFragmentViewModel(null) {

    /**
     * Null until the first load returns. During a later reload the previous list stays in place
     * until the new result is written.
     */
    val bookings = MutableStateFlow<List<BookingResponse>?>(null)

    /**
     * Starts at IDLE. In this class only reject writes it, always wrapping a BookingUiState in a
     * SideEffectState.
     */
    val uiState = MutableLiveData<UiState<Unit>>(UiState.IDLE)

    /** Loads each time the list is shown, so a booking made meanwhile is listed on return. */
    override fun onStart(owner: LifecycleOwner) {
        // getOrNull turns a failed request into null, which puts the screen back into its loading
        // look even if a list was shown before.
        viewModelScope.launch { bookings.value = repository.getBookings().getOrNull() }
    }

    /**
     * Returns the launched Job. The UI state is set before the suspend call, so REJECTING is
     * visible while the request runs.
     */
    fun reject(booking: BookingResponse) = viewModelScope.launch {
        uiState.value = UiState.SideEffectState(BookingUiState.REJECTING)
        repository.rejectBooking(booking.id)
            .onSuccess {
                // minus drops the first element equal to booking and leaves the others in order.
                // If the list is still null, it stays null.
                bookings.value = bookings.value?.minus(booking)
                uiState.value = UiState.SideEffectState(BookingUiState.Rejected(true, null))
            }
            .onFailure { uiState.value = UiState.SideEffectState(BookingUiState.Rejected(false, it)) }
    }
}
