/*
 * Shows a shop's delivery or takeout terms in a bottom sheet. Both public sheets pass a title and
 * their lines to InfoSheet. InfoSheet lays them out in a padded column under a bold title and
 * forwards dismiss requests to the caller.
 */
package ua.com.wl.presentation.compose.modal_bottom_sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.utils.CurrencyFormatter

/** The shop's delivery prices, by order sum; sums in the currency format when currencyFormat. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeliveryInfoModalBottomSheet(
    shop: Shop,
    currencyFormat: Boolean,
    currencyFormatter: CurrencyFormatter,
    onDismissRequest: () -> Unit,
) {
    // With currencyFormat, threshold and cost must parse as floats, or toFloat throws. Without it
    // the raw strings are shown, so "500" and "50" fill DELIVERY_PRICE_FROM as they are.
    val sum = { value: String -> if (currencyFormat) currencyFormatter.format(value.toFloat()) else value }
    InfoSheet(stringResource(R.string.DELIVERY), onDismissRequest) {
        // With no permissions or no delivery prices, the sheet shows only its title.
        shop.permissions?.deliveryPrices.orEmpty().forEach {
            Text(stringResource(R.string.DELIVERY_PRICE_FROM, sum(it.threshold), sum(it.cost)))
        }
    }
}

/** How many days ahead a takeout pre-order can be placed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TakeoutInfoModalBottomSheet(shop: Shop, currencyFormat: Boolean, onDismissRequest: () -> Unit) {
    InfoSheet(stringResource(R.string.TAKEOUT), onDismissRequest) {
        // If the permissions, the pre-order options or the takeaway option is missing, the sheet
        // shows 0 days.
        val days = shop.permissions?.preOrderDeliveryOptions?.takeawayOption?.days ?: 0
        Text(stringResource(R.string.TAKEOUT_DAYS_AHEAD, days))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun InfoSheet(title: String, onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    ModalBottomSheet(onDismissRequest) {
        Column(Modifier.padding(16.dp)) {
            Text(title, fontWeight = FontWeight.Bold)
            content()
        }
    }
}
