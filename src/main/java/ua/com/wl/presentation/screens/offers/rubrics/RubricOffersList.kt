/*
 * Lists a rubric's paged offers; each row opens the offer and, while the cart is active, shows a
 * counter whose buttons hand the offer to decCounter and incCounter. The list takes part in nested
 * scrolling through RubricOffersNestedScrollConnection, and a progress row ends it while
 * isAppendLoading() holds for its load state.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.consumer.rank.Rank
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.compose.state_screen.isAppendLoading
import ua.com.wl.utils.CurrencyFormatter

/** The rubric's offers: name, price and, while the cart is active, the − quantity + counter. */
@Composable
internal fun RubricOffersList(
    nestedScrollConnection: RubricOffersNestedScrollConnection,
    state: LazyListState,
    items: LazyPagingItems<Offer>,
    rank: Rank?,
    shop: Shop?,
    configurator: Configurator,
    currencyFormatter: CurrencyFormatter,
    navController: NavController?,
    decCounter: (Offer) -> Unit,
    incCounter: (Offer) -> Unit,
    isCartActive: Boolean,
) {
    LazyColumn(Modifier.fillMaxSize().nestedScroll(nestedScrollConnection), state) {
        // Keyed by offer id, so rows stay matched to their offers across page loads and quantity
        // updates.
        items(items.itemCount, items.itemKey { it.id }) { index ->
            val offer = items[index] ?: return@items
            Row(
                Modifier.fillMaxWidth()
                    .clickable { navController?.navigate(RubricsFragmentDirections.offer(offer.id, shop?.id ?: offer.shopId)) }
                    .padding(16.dp, 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) pushes the counter to the row's end.
                Column(Modifier.weight(1f)) {
                    Text(offer.name.orEmpty())
                    Text(currencyFormatter.format(offer.price))
                }
                if (isCartActive) {
                    // The buttons pass the offer as shown, with its current quantity, and the new
                    // value is derived from that.
                    TextButton({ decCounter(offer) }) { Text("−") }
                    // Float text: 2.0 gives "2", while 2.5 stays "2.5".
                    Text(offer.quantity.toString().removeSuffix(".0"))
                    TextButton({ incCounter(offer) }) { Text("+") }
                }
            }
        }
        if (items.loadState.isAppendLoading()) item { RubricOffersProgressItem() }
    }
}
