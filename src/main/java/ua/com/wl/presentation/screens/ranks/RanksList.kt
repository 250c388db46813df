/*
 * Draws the ranks as two linked horizontal pagers. The head pager shows rank cards and is the one
 * the user swipes; the body pager cannot be scrolled by hand and shows the criteria for the same
 * page. One selectedPage state connects them: setting it animates the head pager, and each change
 * of the head pager's current page writes back into it and snaps the body pager. Small action
 * classes either set that state or forward a criterion's title resource.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.dlp.data.api.responses.consumer.rank.RankResponse
import ua.com.wl.dlp.data.db.entities.consumer.rank.RankSelectionCriteriaContainer

/**
 * The ranks as pages, opened at the consumer's current rank (rankId) once they are there, with the selected page's
 * criteria below; a tap on a page or on the current-rank link selects that page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RanksList(dataList: List<RankResponse>, rankId: Long, onSelectRank: (Int?) -> Unit) {
    if (dataList.isEmpty()) return
    // indexOfFirst returns -1 when rankId is absent, and that is clamped to 0. For example, ids
    // [5, 7, 9] give 2 for rankId 9 and 0 for rankId 4.
    val currentRankIndex = dataList.indexOfFirst { it.id == rankId }.coerceAtLeast(0)
    // Remembered without keys, so later changes to dataList or rankId reset neither the selection
    // nor the pagers' start page.
    val selectedPage = remember { mutableStateOf(currentRankIndex) }
    val pagerStateHead = rememberPagerState(currentRankIndex) { dataList.size }
    val pagerStateBody = rememberPagerState(currentRankIndex) { dataList.size }
    LaunchedEffect(selectedPage.value) { pagerStateHead.animateScrollToPage(selectedPage.value) }
    // Writing the same page back into selectedPage leaves the state unchanged, so this does not
    // start another animation.
    LaunchedEffect(pagerStateHead.currentPage) {
        selectedPage.value = pagerStateHead.currentPage
        pagerStateBody.scrollToPage(pagerStateHead.currentPage)
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        val pageContent = RanksPageContent(dataList, pagerStateHead, selectedPage)
        // The 64dp side padding leaves the neighbouring cards partly visible.
        HorizontalPager(pagerStateHead, contentPadding = PaddingValues(horizontal = 64.dp)) { with(pageContent) { invoke(it) } }
        val currentRankClickable = RanksCurrentRankClickable(true, currentRankIndex, selectedPage)
        // getOrNull and orEmpty keep the label valid even if the index falls outside the list.
        Text(
            text = stringResource(R.string.CURRENT_RANK, dataList.getOrNull(currentRankIndex)?.name.orEmpty()),
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(8.dp).composed { currentRankClickable(this) },
        )
        val pageCriteria = RanksPageCriteria(dataList, onSelectRank)
        HorizontalPager(pagerStateBody, userScrollEnabled = false) { with(pageCriteria) { invoke(it) } }
    }
}

/**
 * Shows one rank as a card with its name centered; the name is empty when it is null.
 */
@Composable
fun RankPage(modifier: Modifier, rankResponse: RankResponse) {
    Card(modifier.fillMaxWidth().padding(vertical = 24.dp)) {
        Text(
            text = rankResponse.name.orEmpty(),
            modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Lists the rank's criteria one under another, each wrapped in a clickable column; null criteria
 * show nothing.
 */
@Composable
fun RankCriteria(modifier: Modifier, rankResponse: RankResponse, onClickRankCriteria: (Int?) -> Unit) {
    Column(modifier.fillMaxWidth()) {
        rankResponse.criteria.orEmpty().forEach { item ->
            val clickable = RankCriteriaClickable(true, onClickRankCriteria, item)
            Column(Modifier.composed { clickable(this) }) { with(ItemCriteriaCard(item)) { invoke() } }
        }
    }
}

/**
 * Passes the criterion's title resource, which may be null, to the callback.
 */
class RankCriteriaClickAction(
    private val onClickRankCriteria: (Int?) -> Unit,
    private val item: RankSelectionCriteriaContainer,
) : () -> Unit {
    override fun invoke() = onClickRankCriteria(item.titleRes)
}

/**
 * Sets the selection back to the current rank's page, which makes RanksList animate the head pager
 * there.
 */
class RanksCurrentRankClickAction(private val currentRankIndex: Int, private val selectedPage: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        selectedPage.value = currentRankIndex
    }
}

/**
 * Selects a given page; the head pager then animates to it and the body pager follows.
 */
class RanksPageClickAction(private val index: Int, private val selectedPage: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        selectedPage.value = index
    }
}
