/*
 * Reads the rubric list, the selected rubric, the shop, the cart flag and the paged offers from
 * the view model as Compose state. It shows a shimmer until the rubric list arrives, then lays out
 * a header row, a row of chips and the offer list. A chip tap writes the rubric straight into the
 * view model's selectedRubric state, and the header's taps navigate using the shop's id. The offer
 * list takes the remaining height and sends counter changes back to the view model.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.paging.compose.collectAsLazyPagingItems

/** The shop (a tap opens it), the offers search, the shop's rubrics as chips, and the offers of the selected one; the shimmer while loading. */
@Composable
fun RubricsScreen(viewModel: RubricsFragmentVM, navController: NavController?) {
    val rubrics by viewModel.rubrics.collectAsState()
    val selected by viewModel.selectedRubric.collectAsState()
    val shop by viewModel.shop.collectAsState()
    val isCartActive by viewModel.isCartActive.collectAsState()
    val offers = viewModel.offers.collectAsLazyPagingItems()

    // A null rubric list means it is not loaded yet; an empty list still shows the screen, with no
    // chips.
    if (rubrics == null) return RubricsScreenShimmer()
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Builds a direction from the shop's id and navigates to it; while the shop or the nav
            // controller is null, the tap does nothing.
            val open = { directions: (Long) -> NavDirections -> shop?.let { navController?.navigate(directions(it.id)) } }
            Text(shop?.name.orEmpty(), Modifier.weight(1f).clickable { open(RubricsFragmentDirections::shop) }.padding(16.dp))
            IconButton({ open(RubricsFragmentDirections::searchOffers) }) { Icon(Icons.Filled.Search, null) }
        }
        LazyRow(Modifier.padding(8.dp)) {
            // orEmpty is needed because a delegated property is not smart-cast after the null
            // check. Keying chips by id keeps each chip's state with its rubric when the list
            // changes.
            items(rubrics.orEmpty(), { it.id }) { rubric ->
                FilterChip(
                    rubric == selected,
                    { viewModel.selectedRubric.value = rubric },
                    { Text(rubric.name.orEmpty()) },
                    Modifier.padding(horizontal = 4.dp),
                )
            }
        }
        // The scroll and cart-transition callbacks are no-ops here and no rank is passed;
        // weight(1f) gives the list the height left under the header and the chips.
        RubricOffersScreen(
            modifier = Modifier.weight(1f),
            pagingData = offers,
            currencyFormatter = viewModel.currencyFormatter,
            configurator = viewModel.configurator,
            rank = null,
            shop = shop,
            isCartActive = isCartActive,
            navController = navController,
            onScrollStateChange = {},
            onPostScroll = {},
            onChangeTransitionCartState = {},
            decCounter = viewModel::decCounter,
            incCounter = viewModel::incCounter,
        )
    }
}
