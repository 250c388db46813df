/*
 * Shows the overall promotions list and takes a filter back from the filter screen. The result
 * stored under "promo_overall_type" in this destination's saved state is observed and handed to
 * the view model. The view model's filter and paging flows are then rendered by the shared
 * Promotions list.
 */
package ua.com.wl.presentation.screens.promotions_retail.overall

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.navigation.fragment.findNavController
import androidx.paging.compose.collectAsLazyPagingItems
import io.uployal.express.R
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.presentation.screens.promotions.Promotions
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter

/** The promotions of all shops; a filter set as this destination's "promo_overall_type" result is applied. */
@Injectable
class OverallPromotionsFragment : ComposeFragment<OverallPromotionsFragmentVM>() {

    @Composable
    override fun SetComposeView() {
        val viewModel = viewModel ?: return
        val navController = findNavController()
        // getBackStackEntry throws if the overallPromotions destination is not on the back stack;
        // remember keeps a single lookup across recompositions.
        val passedBack by remember {
            navController.getBackStackEntry(R.id.overallPromotions).savedStateHandle
                .getStateFlow<PromotionsFilter?>("promo_overall_type", null)
        }.collectAsState()
        // Runs again only when a different filter value arrives; null, the initial value, is
        // ignored.
        LaunchedEffect(passedBack) { passedBack?.let(viewModel::applyFilter) }
        val filter by viewModel.filterFlow.collectAsState()
        val shop by viewModel.shopLiveData.observeAsState()
        // This list is never gated for guests, so sign-out is a no-op.
        Promotions(
            isLogWithoutRegistration = false,
            pagingData = viewModel.pagingDataFlow.collectAsLazyPagingItems(),
            listState = rememberLazyListState(),
            navController = navController,
            shop = shop,
            filter = filter,
            signOut = {},
        )
    }
}
