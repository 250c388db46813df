/*
 * Draws one shop. ShopScreen shows a shimmer until the shop flow emits, then lays out an image
 * slider, the shop's name and ShopTabsBlock in one vertically scrolling column. ShopTabsBlock
 * builds its tab list from the data the shop actually has and drives the tab row and the pager
 * from one pager state. It also logs some page changes. Each tab composable draws one section. The
 * screen's scroll state is shared with the tabs, so switching tabs first scrolls the whole screen
 * back to the top.
 */
package ua.com.wl.presentation.screens.shop

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.uployal.express.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ua.com.wl.analytics.Analytics
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.compose.common_view.ImagesDialog
import ua.com.wl.presentation.compose.common_view.RubricTitle
import ua.com.wl.presentation.compose.custom_view.ImagesSlider
import ua.com.wl.presentation.compose.custom_view.TextWithPhoneNumbers
import ua.com.wl.presentation.compose.text_style.headlineTextStyle
import ua.com.wl.presentation.compose.text_style.textStyle
import androidx.compose.foundation.clickable
import ua.com.wl.presentation.screens.shop.shop_rewards.ShopRewardsUiEvents
import ua.com.wl.utils.CurrencyFormatter

/** The shop: its images and name over its tabs; the shimmer until the shop is in the store. */
@Composable
fun ShopScreen(viewModel: ShopFragmentVM, navController: NavController?) {
    // Without a controller nothing is composed at all, not even the toolbar.
    val nav = navController ?: return
    // collectAsState(null) gives null until the flow's first emission, and the shimmer branch
    // below depends on that.
    val shop = viewModel.shop.collectAsState(null).value
    // This is keyed on shop, so a new shop object resets the list. Both the slider and the dialog
    // read images.value.
    val images = remember(shop) { mutableStateOf(shop?.images.orEmpty()) }
    val showImagesDialog = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    // The page-count lambda reads images.value, so the pager follows the list. The slider and the
    // dialog share this one state.
    val pagerState = rememberPagerState { images.value.size }
    // Keyed on Unit, this runs once when ShopScreen enters composition, not on every shop
    // emission.
    LaunchedEffect(Unit) { ShopScreenAnalyticsEffect(viewModel.analytics) }
    Scaffold(topBar = { ShopScreenToolbarContent(true, nav).Content() }) { padding ->
        Box(Modifier.padding(padding)) {
            if (shop == null) {
                ShopScreenShimmer()
                // return@Box leaves only the Box's content lambda, so the image dialog below is
                // also skipped while the shop is missing.
                return@Box
            }
            Column(Modifier.fillMaxSize().verticalScroll(scrollState)) {
                val imageModifier = Modifier.fillMaxSize().clip(RoundedCornerShape(10.dp))
                // This is rebuilt on each recomposition of the column. It gets the state holders
                // themselves, not their current values.
                val click = ShowImagesDialogClick(viewModel.analytics, images, showImagesDialog)
                // aspectRatio(1.5f) makes the slider as high as two thirds of its width, so a
                // width of 300 dp gives a height of 200 dp. The click sits on the outer modifier,
                // so a tap anywhere on the slider runs click.
                ImagesSlider(
                    Modifier.padding(16.dp).fillMaxWidth().aspectRatio(1.5f).clickable { click() },
                    imageModifier, imageModifier, pagerState, true, images.value
                )
                // A missing name shows as an empty line.
                Text(shop.name.orEmpty(), Modifier.padding(horizontal = 16.dp), style = headlineTextStyle(FontWeight.Medium))
                // scrollState is passed in so that the tab block can scroll this column back to
                // the top.
                ShopTabsBlockContent(
                    viewModel.analytics, shop, viewModel.currencyFormatter, viewModel.configurator, scrollState,
                    viewModel.shopRewardsUiEvents
                ).Content()
            }
            if (showImagesDialog.value) {
                // The dialog opens at the page the slider is showing, because both share
                // pagerState.
                ImagesDialog(images.value, pagerState.currentPage) { showImagesDialog.value = false }
            }
        }
    }
}

/** The shop's tabs (each only when the shop has its data) over the chosen tab's page. */
@Composable
fun ShopTabsBlock(
    analytics: Analytics,
    shop: Shop,
    currencyFormatter: CurrencyFormatter,
    configurator: Configurator,
    shopScreenScrollState: ScrollState,
    shopRewardsUiEvents: MutableStateFlow<ShopRewardsUiEvents>,
) {
    // listOfNotNull drops each takeIf that fails, so SCHEDULE and CONTACTS are always present and
    // the list holds two to five titles. For example, a shop with delivery prices and tags but no
    // rewards gets SCHEDULE, DELIVERY_SUM, CONTACTS and ABOUT_US.
    val tabs = listOfNotNull(
        R.string.SCHEDULE,
        R.string.DELIVERY_SUM.takeIf { !shop.permissions?.deliveryPrices.isNullOrEmpty() },
        R.string.REWARDS.takeIf { !shop.rewards.isNullOrEmpty() },
        R.string.CONTACTS,
        R.string.ABOUT_US.takeIf { !shop.description.isNullOrEmpty() || !shop.tags.isNullOrEmpty() },
    ).map { stringResource(it) }
    // The page count follows the title list, so a tab that drops out for a new shop also shrinks
    // the pager.
    val pagerState = rememberPagerState { tabs.size }
    val scope = rememberCoroutineScope()
    // This restarts on every page change and logs by page index. The index counts only the tabs
    // that are present: without delivery prices, page 1 is REWARDS or CONTACTS, and page 2 has no
    // branch, so it logs nothing.
    LaunchedEffect(pagerState.currentPage) {
        when (pagerState.currentPage) {
            0 -> ShopTabsLogFirst(analytics)()
            1 -> ShopTabsLogSecond(analytics)()
            3 -> ShopTabsLogFourth(analytics)()
            4 -> ShopTabsLogFifth(analytics)()
        }
    }
    ScrollableTabRow(pagerState.currentPage) {
        tabs.forEachIndexed { page, title ->
            Tab(pagerState.currentPage == page, {
                // The screen snaps to the top first, and then the pager animates, both in order
                // within one coroutine. The scope belongs to this composable, so leaving the
                // composition cancels the animation.
                scope.launch {
                    shopScreenScrollState.scrollTo(0)
                    pagerState.animateScrollToPage(page)
                }
            }, text = { Text(title) })
        }
    }
    // Each page is aligned to the top of the pager.
    HorizontalPager(pagerState, verticalAlignment = Alignment.Top) { page ->
        with(ShopTabContent(tabs, shop, configurator, currencyFormatter, analytics, shopRewardsUiEvents)) { Content(page) }
    }
}

@Composable
fun ShopScheduleTab(shop: Shop, configurator: Configurator) {
    // The preorder schedules are null when the shop has no permissions.
    Column { with(ShopScheduleBlockContent(shop.workingHours, shop.permissions?.preOrderSchedules, configurator)) { Content() } }
}

@Composable
fun ShopDeliverySumTab(shop: Shop, currencyFormatter: CurrencyFormatter) {
    Column(Modifier.padding(16.dp)) {
        RubricTitle(R.drawable.ic_order_delivery, R.string.DELIVERY_SUM, Modifier.padding(bottom = 16.dp))
        // Each delivery price becomes one line. The list is empty when permissions are missing,
        // but this tab is added only when prices exist.
        shop.permissions?.deliveryPrices.orEmpty().forEach {
            // Threshold and cost become Float before formatting, so values beyond Float's
            // precision are rounded.
            val from = currencyFormatter.format(it.threshold.toFloat())
            // For example, a threshold of 500 and a cost of 50 fill DELIVERY_FROM with the two
            // formatted amounts, threshold first.
            Text(stringResource(R.string.DELIVERY_FROM, from, currencyFormatter.format(it.cost.toFloat())), style = textStyle())
        }
    }
}

@Composable
fun ShopRewardsTab(analytics: Analytics, shop: Shop, shopRewardsUiEvents: MutableStateFlow<ShopRewardsUiEvents>) {
    // The rewards are shown as one block of text with 16 dp padding, and null shows as empty text.
    Text(shop.rewards.orEmpty(), Modifier.padding(16.dp), style = textStyle())
}

@Composable
fun ShopContactsTab(shop: Shop, analytics: Analytics) {
    Column(Modifier.padding(16.dp)) {
        // A null or empty phone skips the phone section, and the address title's vertical padding
        // then adds 16 dp above it.
        if (!shop.phone.isNullOrEmpty()) {
            RubricTitle(R.drawable.ic_phone, R.string.PHONE, Modifier.padding(bottom = 16.dp))
            TextWithPhoneNumbers(textStyle(), shop.phone)
        }
        RubricTitle(R.drawable.ic_globe, R.string.ADDRESS, Modifier.padding(vertical = 16.dp))
        // A missing address leaves the title with an empty line under it.
        Text(shop.address.orEmpty(), style = textStyle())
    }
}

/** The shop's description, then its services. */
@Composable
fun ShopAboutUsTab(shop: Shop, dlpHostUrl: String) {
    // The grid cannot scroll by itself and is capped at 2000 dp, because it sits inside the
    // screen's vertically scrolling column, where a lazy grid of unbounded height fails to
    // measure. With two columns, full-span items fill a whole row.
    LazyVerticalGrid(GridCells.Fixed(2), Modifier.heightIn(max = 2000.dp).padding(16.dp), userScrollEnabled = false) {
        // The description item is always added, even when empty, because this tab also appears for
        // shops that have only tags.
        item(span = { GridItemSpan(maxLineSpan) }) { Text(shop.description.orEmpty(), style = textStyle()) }
        if (!shop.tags.isNullOrEmpty()) {
            item(span = { GridItemSpan(maxLineSpan) }) { ShopScreenRubricTitleItem() }
            // Tags take one cell each, two to a row, so five tags make three rows, and the last
            // row has one cell.
            items(shop.tags) { Text(it, style = textStyle()) }
            item(span = { GridItemSpan(maxLineSpan) }) { ShopScreenDividerItem() }
        }
    }
}

/** Back to the screen before the shop. */
class ShopToolbarBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
