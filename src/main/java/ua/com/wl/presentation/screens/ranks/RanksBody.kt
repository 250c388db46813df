/*
 * Lays out the body of the ranks screen within the given padding. It is a pull-to-refresh box in
 * which StateDetailScreen chooses loading, content or retry UI from uiState, with a refresh
 * indicator drawn on top. The shared MutableState flags and the ranks and business info states
 * pass untouched to RanksContent, which reads and writes them. The toolbar and the dismiss
 * handlers therefore have to receive these same instances for the sheets to open and close
 * together. This class only reads refreshing, to draw the indicator.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavController
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.responses.consumer.rank.RankResponse
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs
import ua.com.wl.presentation.Navigable
import ua.com.wl.presentation.compose.state_screen.state_detail_screen.StateDetailScreen
import ua.com.wl.presentation.screens.UiState

@OptIn(ExperimentalMaterialApi::class)
internal class RanksBody(
    private val pullRefreshState: PullRefreshState,
    private val uiState: State<UiState<Unit>>,
    private val viewModel: RanksFragmentVM,
    private val rankId: Long,
    private val rankCriteria: MutableState<Int?>,
    private val showRanksCriteriaInfo: MutableState<Boolean>,
    private val showRanksInfo: MutableState<Boolean>,
    private val configurator: Configurator,
    private val navController: NavController,
    private val navigable: Navigable,
    private val ranks: State<List<RankResponse>?>,
    private val businessInfo: State<BusinessInfoPrefs?>,
    private val refreshing: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // pullRefresh lets the whole padded box respond to the drag that pullRefreshState tracks,
        // so the content and the indicator share one gesture area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .pullRefresh(pullRefreshState)
        ) {
            // The retry path of the state screen uses a RetryRanks built on the same view model.
            // It is a separate path from the pull gesture.
            StateDetailScreen(
                uiState = uiState.value,
                loadingContent = { RanksLoadingContent() },
                onRefresh = RetryRanks(viewModel = viewModel),
                content = { RanksContent(
                    rankId = rankId,
                    rankCriteria = rankCriteria,
                    showRanksCriteriaInfo = showRanksCriteriaInfo,
                    showRanksInfo = showRanksInfo,
                    configurator = configurator,
                    navController = navController,
                    navigable = navigable,
                    ranks = ranks,
                    businessInfo = businessInfo
                )() }
            )
            // The indicator comes after StateDetailScreen in the Box, so it is drawn above it and
            // pinned to the top centre.
            PullRefreshIndicator(
                refreshing = refreshing.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
