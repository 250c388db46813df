/*
 * Builds the ranks screen. RanksScreen keeps the screen's remembered state and passes it to
 * RanksBody inside a Scaffold, along with the view model's flows collected as state; the top bar
 * comes from RanksScreenToolbar. Pull-to-refresh works through one refreshing flag, which both
 * RanksRefresh and RanksBody receive. The smaller functions supply the back action, the toolbar's
 * info button, the info icon and a centered loading indicator.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import io.uployal.express.R
import ua.com.wl.presentation.Navigable

/** The consumer's ranks: a toolbar with the next-rank info button over the pull-to-refresh body. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RanksScreen(viewModel: RanksFragmentVM, navController: NavController, navigable: Navigable) {
    // Both RanksRefresh and RanksBody get this flag, and rememberPullRefreshState reports its
    // value at each recomposition as the refreshing state.
    val refreshing = remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullRefreshState(refreshing.value, RanksRefresh(viewModel, refreshing))
    val ranks = viewModel.ranks.collectAsState()
    // remember runs ShowRanksInfoDefault once and keeps its result, so the toolbar and the body
    // share the same state object.
    val showRanksInfo = remember(calculation = ShowRanksInfoDefault)
    val showRanksCriteriaInfo = remember { mutableStateOf(false) }
    // This starts as null and is shared with RanksBody together with showRanksCriteriaInfo.
    val rankCriteria = remember { mutableStateOf<Int?>(null) }
    Scaffold(
        topBar = { RanksScreenToolbar(navController, showRanksInfo)() },
    ) {
        // RanksBody returns a content lambda, which is called with the Scaffold's padding. rankId
        // is the first rank flagged isCurrent: for ranks with ids 1 (not current) and 2 (current)
        // it is 2, and with no list or no current rank it is 0L.
        RanksBody(
            pullRefreshState = pullRefreshState,
            uiState = viewModel.uiState.collectAsState(),
            viewModel = viewModel,
            rankId = ranks.value?.firstOrNull { it.isCurrent }?.id ?: 0L,
            rankCriteria = rankCriteria,
            showRanksCriteriaInfo = showRanksCriteriaInfo,
            showRanksInfo = showRanksInfo,
            configurator = viewModel.configurator,
            navController = navController,
            navigable = navigable,
            ranks = ranks,
            businessInfo = viewModel.businessInfo.collectAsState(),
            refreshing = refreshing,
        )(it)
    }
}

@Composable
fun RanksLoadingContent() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

fun RanksScreenBackAction(navController: NavController): () -> Unit = NavigateUpAction(navController)

/**
 * This returns a RowScope lambda that runs RanksInfoButton's result in the row's scope, and it
 * hands on the same showRanksInfo state.
 */
fun RanksToolbarActions(showRanksInfo: MutableState<Boolean>): @Composable RowScope.() -> Unit =
    { with(RanksInfoButton(showRanksInfo)) { invoke() } }

@Composable
fun RanksInfoIconContent() {
    // The string resource is also the icon's accessibility label.
    Icon(Icons.Outlined.Info, contentDescription = stringResource(R.string.RANKS_INFO))
}
