/*
 * Shows the retail promotions screen: a paged list of promotion cards under a toolbar with a back
 * button and a notifications slot. PromotionsRetailScreen reads the filter, shop, profile and
 * login flags from PromotionsRetailFragmentVM as Compose state and collects the promotion pages.
 * It also turns the list scroll into a 0–1 toolbar motion value. The one LazyListState and
 * LazyPagingItems pair is handed to the content, so scroll and paging state are shared. Promotions
 * draws the pull-to-refresh list itself, with a login prompt in place of the list for users
 * without registration and a button that opens the filter screen with the current filter.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey

import io.uployal.express.R

import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.compose.common_view.LoginWithoutRegistration
import ua.com.wl.presentation.compose.state_screen.isAppendLoading
import ua.com.wl.presentation.compose.state_screen.isRefreshLoading
import ua.com.wl.presentation.compose.state_screen.state_list_screen.StateListScreen
import ua.com.wl.presentation.screens.home.ui.PromotionsBlock
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import ua.com.wl.utils.showLoginWithoutDialog

@Composable
fun PromotionsRetailScreen(
    viewModel: PromotionsRetailFragmentVM,
    controller: NavController?
) {
    // observeAsState yields null until the LiveData first emits, so every flag read from it is
    // nullable here.
    val isButterflyAvailable by viewModel.isButterflyAvailable.observeAsState()
    val context = LocalContext.current
    // Kept as a State holder rather than unwrapped, so the content receives the holder; while its
    // value is null the Scaffold body below stays empty.
    val promotionFilter = viewModel.promotionFilter.observeAsState()
    val isLogWithoutRegistration by viewModel.isLogWithoutRegistration.observeAsState()
    val shop = viewModel.shop.collectAsState()
    val profile = viewModel.profile.collectAsState()

    // Collected once here and shared, so refreshes and appends seen by the effect below are the
    // same ones the list renders.
    val promotionsRetailList = viewModel.promotions.collectAsLazyPagingItems()
    val lazyListState = rememberLazyListState()

    // derivedStateOf notifies readers only when the result changes, not on every scroll pixel.
    // Example: on item 0 with offset 100 px the value is 0.5, at 300 px it is capped at 1, and
    // once any later item is first it stays 1.
    val progress by remember(lazyListState, promotionsRetailList) {
        derivedStateOf {
            if (lazyListState.firstVisibleItemIndex > 0) 1f
            else minOf(lazyListState.firstVisibleItemScrollOffset / 200f, 1f)
        }
    }
    // Smooths jumps in progress, such as 0 to 1 after a fast fling, over 200 ms before the content
    // reads it.
    val motionProgress = animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(200),
        label = "motionProgress"
    )

    // Runs again on every change of the refresh state. A finished refresh jumps back to the top so
    // the new first page is not shown at the old scroll position.
    LaunchedEffect(promotionsRetailList.loadState.refresh) {
        ScrollToTopOnLoad(promotionsRetailList, lazyListState)()
    }

    // Saveable, so whether a sheet is open survives configuration changes.
    val isDeliveryModalBottomSheet = rememberSaveable(init = HiddenModalBottomSheetDefault)
    val isTakeoutModalBottomSheet = rememberSaveable(init = HiddenModalBottomSheetDefault)

    // Guests get the login prompt instead of the requested action
    fun onClickAction(action: () -> Unit) {
        // A true isGuest shows the login prompt, whose confirmation signs the user out. The
        // action itself is skipped.
        if (viewModel.isGuest) {
            showLoginWithoutDialog(context) { viewModel.signOut() }
        } else {
            action()
        }
    }

    Scaffold(
        topBar = {
            Row {
                // With a null controller the button does nothing.
                IconButton(onClick = { controller?.popBackStack() }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
                // The weighted spacer takes all free width and pushes the notifications slot to
                // the right end.
                Spacer(Modifier.weight(1f))
                // The comparison with true maps a not-yet-emitted null to false.
                ToolbarNotificationsSlot(profile, controller, isLogWithoutRegistration == true, context, viewModel)
            }
        },
        containerColor = colorResource(id = R.color.color_background_primary),
        content = { paddingValues ->
            if (promotionFilter.value != null) {
                // The call returns a function of the Scaffold padding, which is invoked at once so
                // the body is inset below the top bar.
                PromotionsRetailContent(
                    viewModel.configurator,
                    viewModel.currencyFormatter,
                    isDeliveryModalBottomSheet,
                    isTakeoutModalBottomSheet,
                    motionProgress,
                    controller,
                    viewModel.chain.collectAsState(),
                    shop,
                    isLogWithoutRegistration == true,
                    context,
                    viewModel,
                    promotionsRetailList,
                    lazyListState,
                    promotionFilter
                ).invoke(paddingValues)
            }
        }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Promotions(
    isLogWithoutRegistration: Boolean,
    pagingData: LazyPagingItems<PromotionResponse>,
    listState: LazyListState,
    navController: NavController?,
    shop: Shop?,
    filter: PromotionsFilter,
    signOut: () -> Unit
) {
    // The flag is saved across recreation and kept as a State object, so PullRefreshAction gets
    // the holder while the indicator reads the current value.
    val refreshingState = rememberSaveable(init = InitialRefreshing)
    val refreshing by refreshingState
    val pullRefreshState =
        rememberPullRefreshState(refreshing, onRefresh = PullRefreshAction(pagingData, refreshingState))

    // pullRefresh sits on the outer Box, so the swipe gesture is caught over the list and over the
    // login prompt alike.
    Box(
        Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        // Users without registration see only the login prompt, whose click signs the user out;
        // the list, and further below the filter button, are not shown.
        if (isLogWithoutRegistration) {
            LoginWithoutRegistration(onLoginClick = { signOut() })
        } else {
            val messageStub = stringResource(R.string.NOT_FOUND)
            // StateListScreen gets the paging items, so it can show the NOT_FOUND message and stub
            // icon in place of the list.
            StateListScreen(
                message = messageStub,
                iconRes = R.drawable.ic_stub_empty_page,
                emptyContent = {},
                lazyPagingItems = pagingData
            ) {
                LazyColumn(Modifier.fillMaxSize(), listState, horizontalAlignment = Alignment.CenterHorizontally) {
                    // Keys are promotion ids, so item state follows each promotion as pages load;
                    // ids must be unique across the loaded pages, since LazyColumn rejects
                    // duplicate keys. Reading pagingData[i] is also what lets Paging fetch the
                    // next page near the end.
                    items(pagingData.itemCount, key = pagingData.itemKey { it.id }) { i ->
                        val promotionInfo = pagingData[i]
                        // A null entry is a placeholder for an item not loaded yet and renders
                        // nothing.
                        promotionInfo ?: return@items
                        PromotionsBlock(Modifier.fillMaxWidth(1f).padding(16.dp, 4.dp), promotionInfo) {
                            // Without a shop the destination gets shop id 0L.
                            navController?.navigate(
                                PromotionsFragmentDirections.Promotion(
                                    promotionInfo.id,
                                    shop?.id ?: 0L,
                                    false,
                                    false
                                )
                            )
                        }
                    }
                    // While the next page loads, a spinner is added as the last list item, after
                    // all loaded cards.
                    if (pagingData.loadState.isAppendLoading()) {
                        item {
                            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator()
                            }
                        }
                    }
                    // Leaves empty space below the last card, the corner where the filter button
                    // is drawn.
                    item { Spacer(Modifier.height(60.dp)) }
                }
            }
        }
        // The filter button is hidden during a full refresh and for users without registration.
        if (!pagingData.loadState.isRefreshLoading() && !isLogWithoutRegistration) {
            FloatingActionButton(
                modifier = Modifier
                    .size(65.dp)
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 16.dp),
                onClick = { navController?.navigate(PromotionsRetailFragmentDirections.Filter(filter)) },
                shape = CircleShape,
                containerColor = colorResource(R.color.color_branded),
                content = {
                    val painter = painterResource(R.drawable.ic_fab_filter)
                    Icon(painter, null, tint = colorResource(R.color.color_icon_btn_active))
                }
            )
        }
        // Drawn last in the Box, so the indicator sits above the list at the top center.
        PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}
