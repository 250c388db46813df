/*
 * Builds the chain screen and its three tabs from the view model's chain, and opens a chain's
 * links and shops. ChainScreen collects the chain and the ui state, keeps the image list, the
 * pull-refresh flag and the image pager state, and hands them all to ChainScreenBody. ChainDetails
 * shares one pager state between the tab row and the pages, so tapping and swiping stay in step.
 * The contacts and about tabs read fields of the same possibly null chain, and the three link
 * openers all end in one ACTION_VIEW intent.
 */
package ua.com.wl.presentation.screens.chain

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import io.uployal.express.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.compose.text_style.textStyle

/** The chain: its images, logo and name over the tabs of its establishments, contacts and about. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChainScreen(viewModel: ChainFragmentVM, navController: NavController?) {
    // Without a nav controller nothing is composed at all, since the toolbar and the body both
    // take it.
    val nav = navController ?: return
    val chain = viewModel.chain.collectAsState()
    // Keyed on the chain, so a new chain value rebuilds the list; a null chain or null images give
    // an empty list, which leaves the image pager with zero pages.
    val images = remember(chain.value) { mutableStateOf(chain.value?.images.orEmpty()) }
    // The same state object goes to the pull-refresh handler and to the body, and its value drives
    // the indicator.
    val refreshing = remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullRefreshState(refreshing.value, { ChainScreenPullRefresh(viewModel, refreshing)() })
    // The page count is read through a lambda, so it follows images as they change.
    val pagerState = rememberPagerState { images.value.size }
    // Keyed on Unit, so the load runs once on first composition and not on recomposition; it is
    // cancelled if the screen leaves composition.
    LaunchedEffect(Unit) { ChainScreenLoadAction(viewModel)() }
    Scaffold(topBar = { ChainScreenToolbar(nav)() }) { padding ->
        ChainScreenBody(
            pullRefreshState, viewModel.uiState.collectAsState(), viewModel, rememberScrollState(), pagerState, nav, images,
            remember { mutableStateOf(false) }, LocalContext.current, chain, rememberCoroutineScope(), refreshing
        )(padding)
    }
}

/** The chain's tabs: establishments, contacts, about us. */
@Composable
fun ChainDetails(chain: Chain?, scrollState: ScrollState, navController: NavController, shops: Flow<PagingData<Shop>>) {
    // The order fixes the page index: 0 establishments, 1 contacts, 2 about; ChainTabsPage gets
    // the same list together with the page number.
    val tabs = listOf(R.string.CHAIN_ESTABLISHMENTS, R.string.CONTACTS, R.string.ABOUT_US).map { stringResource(it) }
    val pagerState = rememberPagerState { tabs.size }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize()) {
        // The selected tab is the pager's current page, so a swipe moves the indicator too.
        TabRow(pagerState.currentPage) {
            // A tap launches an animated scroll in the remembered scope, and the tab is
            // highlighted once the pager's current page reaches it.
            tabs.forEachIndexed { page, title ->
                Tab(pagerState.currentPage == page, { scope.launch { pagerState.animateScrollToPage(page) } }, text = { Text(title) })
            }
        }
        // weight(1f) gives the pager all the height left under the tab row.
        HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
            with(ChainTabsPage(tabs, shops, navController, chain)) { invoke(page) }
        }
    }
}

@Composable
fun ChainShopsBlock(shops: Flow<PagingData<Shop>>, navController: NavController) {
    // The paging flow is collected here and passed on with the no-image drawable.
    ChainShopsContent(shops.collectAsLazyPagingItems(), painterResource(R.drawable.pic_no_image), navController)()
}

@Composable
fun ChainContacts(chain: Chain?) {
    // Positions matter: 0 Facebook, 1 home page, 2 Instagram, passed on in that order below.
    val links = listOf(chain?.facebookPageUrl, chain?.homePageUrl, chain?.instagramPageUrl)
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // The flag is true when at least one link is neither null nor empty: only a home page "x"
        // gives true, three nulls or empty strings give false.
        ChainContactsBlockContent(
            chain?.phone, links.any { !it.isNullOrEmpty() }, links[0], links[1], links[2], LocalContext.current
        )(this)
    }
}

@Composable
fun ChainAboutBlock(description: String?) {
    // A null description shows as empty text, and the scroll lets long text run past the screen.
    Text(description.orEmpty(), Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), style = textStyle())
}

/**
 * The three openers differ only in name; each passes its url straight to openPage.
 */
fun openFacebookPage(context: Context, url: String) = openPage(context, url)

fun openHomePage(context: Context, url: String) = openPage(context, url)

fun openInstagramPage(context: Context, url: String) = openPage(context, url)

/**
 * Uri.parse does not check the url; when no installed app handles the view intent, startActivity
 * throws ActivityNotFoundException, which is not caught here.
 */
private fun openPage(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/** Opens the shop's screen. */
fun Shop.shopClick(navController: NavController): () -> Unit = { navController.navigate(ChainFragmentDirections.Shop(id)) }
