/*
 * Renders the booking form from the view model's flows and sends edits and the book action back to
 * it. Shop, chain and the booking result are collected as state, and the form fields show the
 * shop's booking params, writing changes through the view model. A warning and a failure appear as
 * dialogs over the form. Each dialog hides when its close action clears the value it is shown for.
 */
package ua.com.wl.presentation.screens.bookings.book

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.dlp.utils.getErrorMessage

/** Booking a table at the current shop: date, time, guests, bonuses and a book button; the warning, the failure and the booking made. */
@Composable
fun BookScreen(viewModel: BookFragmentVM) {
    val shop by viewModel.shop.collectAsState(null)
    val chain by viewModel.chain.collectAsState(null)
    val booked by viewModel.bookUiStateData.collectAsState()
    // Fields show only what comes back through shop, so a typed character appears only after
    // updateBookingParams changes it. Each edit copies the whole params, so the other fields keep
    // their values, and with no shop the copy starts from a default BookingParams.
    val params = shop?.bookingParams ?: BookingParams()
    Column(Modifier.padding(16.dp)) {
        // Null names are dropped: chain "A" and shop "B" give "A · B", and chain "A" alone gives
        // "A".
        Text(listOfNotNull(chain?.name, shop?.name).joinToString(" · "), style = MaterialTheme.typography.titleLarge)
        OutlinedTextField(params.date.orEmpty(), { viewModel.updateBookingParams(params.copy(date = it)) }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.BOOKING_DATE)) })
        OutlinedTextField(params.time.orEmpty(), { viewModel.updateBookingParams(params.copy(time = it)) }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.BOOKING_TIME)) })
        OutlinedTextField(params.count.orEmpty(), { viewModel.updateBookingParams(params.copy(count = it)) }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.BOOKING_GUESTS)) })
        OutlinedTextField(viewModel.bookingBonusesCount, { viewModel.bookingBonusesCount = it }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.BOOKING_BONUSES)) })
        Button(onClick = { viewModel.sendUiEvent(BookUiEvent.Book) }, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(stringResource(R.string.BOOK))
        }
        (booked as? BookUiState.Created)?.booking?.let {
            Text(stringResource(R.string.BOOKING_CREATED, it.date.orEmpty(), it.time.orEmpty()), Modifier.padding(top = 16.dp))
        }
    }
    // Clearing the title on close makes the takeIf fail on the next composition, which removes the
    // dialog.
    viewModel.showWarning?.takeIf { it.title.isNotEmpty() }?.let { warning ->
        AlertDialog(
            onDismissRequest = { warning.title = "" },
            confirmButton = { TextButton({ warning.title = "" }) { Text(stringResource(R.string.CLOSE)) } },
            title = { Text(warning.title) },
            text = { Text(warning.text) },
        )
    }
    viewModel.showFailure?.observeAsState()?.value?.let { error ->
        AlertDialog(
            onDismissRequest = { viewModel.showFailure?.value = null },
            confirmButton = { TextButton({ viewModel.showFailure?.value = null }) { Text(stringResource(R.string.CLOSE)) } },
            title = { Text(stringResource(R.string.API_ERROR)) },
            text = { Text(LocalContext.current.getErrorMessage(error)) },
        )
    }
}
