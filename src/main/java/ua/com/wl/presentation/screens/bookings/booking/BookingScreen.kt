/*
 * Draws the bookings list from the view model's state flow. A shimmer appears while the flow holds
 * null, and each row shows the shop name and a formatted line of date, time and guest count, with
 * a reject button that calls the view model. Rejected rows vanish because the view model removes
 * them from the flow. The bottom button navigates to the book destination when a controller is
 * given.
 */
package ua.com.wl.presentation.screens.bookings.booking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.uployal.express.R

/** The consumer's bookings, each with its shop, date, time and guests and a reject button; a button books a table. */
@Composable
fun BookingScreen(viewModel: BookingFragmentVM, navController: NavController?) {
    val bookings by viewModel.bookings.collectAsState()
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.BOOKINGS), style = MaterialTheme.typography.titleLarge)
        // The LazyColumn below is composed in every case. While bookings is null it gets an empty
        // list, so only the shimmer shows.
        if (bookings == null) BookingScreenShimmerContent()
        LazyColumn(Modifier.weight(1f)) {
            // Keying by id ties each row to its booking, so removing one rejected booking doesn't
            // shift the state of the rows after it.
            items(bookings.orEmpty(), key = { it.id }) { booking ->
                Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(booking.shopName.orEmpty(), style = MaterialTheme.typography.titleMedium)
                        // Missing date, time or count fields are formatted as empty strings
                        // instead of failing.
                        Text(stringResource(R.string.BOOKING_ITEM, booking.date.orEmpty(), booking.time.orEmpty(), booking.count.orEmpty()))
                    }
                    TextButton(onClick = { viewModel.reject(booking) }) { Text(stringResource(R.string.REJECT)) }
                }
            }
        }
        // With a null controller, for example when no navigation host is attached, the button does
        // nothing.
        Button(onClick = { navController?.navigate(R.id.book) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.BOOK_TABLE))
        }
    }
}
