/*
 * Holds the book screen's result, its one event and its warning. BookWarning's fields are Compose
 * state, so writing title recomposes whatever reads it.
 */
package ua.com.wl.presentation.screens.bookings.book

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ua.com.wl.dlp.data.api.responses.booking.BookingResponse

sealed class BookUiState {
    data class Created(val booking: BookingResponse?) : BookUiState()
}

sealed class BookUiEvent {
    data object Book : BookUiEvent()
}

/** The warning the book screen shows while its title is not empty. */
class BookWarning {
    var title by mutableStateOf("")
    var text by mutableStateOf("")
}
