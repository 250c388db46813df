/*
 * Lays out the paged rubric offers list with pull-to-refresh. One LazyListState and one int
 * counter are created here and shared with a nested scroll connection that also gets both scroll
 * callbacks, while the same list state goes to RubricOffersList, so the list and the connection
 * track one scroll position. Each time a scroll starts, onChangeTransitionCartState runs. Pulling
 * down reloads the paging data, and StateListScreen wraps the list with a not-found message, an
 * empty-offers icon and the progress item.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems

import io.uployal.express.R

import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.consumer.rank.Rank
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.compose.state_screen.state_list_screen.StateListScreen
import ua.com.wl.utils.CurrencyFormatter

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RubricOffersScreen(
    modifier: Modifier,
    pagingData: LazyPagingItems<Offer>,
    currencyFormatter: CurrencyFormatter,
    configurator: Configurator,
    rank: Rank?,
    shop: Shop?,
    isCartActive: Boolean,
    navController: NavController?,
    onScrollStateChange: (scrolled: Boolean) -> Unit,
    onPostScroll: (scrolled: Boolean) -> Unit,
    onChangeTransitionCartState: () -> Unit,
    decCounter: (Offer) -> Unit,
    incCounter: (Offer) -> Unit
) {
    val state = rememberLazyListState()
    // Starts at 0 and is kept in a remembered MutableIntState, so the connection keeps working on
    // the same counter object across recompositions.
    val stateCounter = remember { mutableIntStateOf(0) }
    // remember has no keys, so the connection is built once and keeps the callback lambdas from
    // the first composition even if later recompositions pass new ones.
    val nestedScrollConnection = remember {
        RubricOffersNestedScrollConnection(
            listState = state,
            onScrollStateChange = onScrollStateChange,
            stateCounter = stateCounter,
            onPostScroll = onPostScroll,
        )
    }

    // The effect is keyed on the scroll flag, so it restarts whenever a scroll starts or stops,
    // but only a start (true) fires the cart transition callback.
    LaunchedEffect(state.isScrollInProgress) {
        if (state.isScrollInProgress) onChangeTransitionCartState()
    }

    // rememberSaveable keeps the flag across configuration changes and saved-state restoration.
    var refreshing by rememberSaveable { mutableStateOf(false) }

    // onRefresh sets the flag, asks the paging items to reload through refresh(), and clears the
    // flag as soon as that call returns.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = {
            refreshing = true
            pagingData.refresh()
            refreshing = false
        },
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(state = pullRefreshState),
    ) {
        // Gets the not-found string, the empty-offers icon, the progress item as its loading slot
        // and the paging items; its trailing lambda draws the list.
        StateListScreen(
            message = stringResource(id = R.string.NOT_FOUND),
            iconRes = R.drawable.ic_stub_empty_offers,
            loadingItem = { RubricOffersProgressItem() },
            lazyPagingItems = pagingData,
        ) {
            RubricOffersList(
                nestedScrollConnection = nestedScrollConnection,
                state = state,
                items = pagingData,
                rank = rank,
                shop = shop,
                configurator = configurator,
                currencyFormatter = currencyFormatter,
                navController = navController,
                decCounter = decCounter,
                incCounter = incCounter,
                isCartActive = isCartActive,
            )
        }

        // It is drawn after the list inside the Box, so it sits on top of the list, centred along
        // the top edge.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
