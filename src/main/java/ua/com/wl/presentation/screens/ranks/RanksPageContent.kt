/*
 * Draws one page of the rank header pager. It looks up the rank for the page, makes the page
 * clickable so it can be selected, and applies a RankPageTransform driven by pagerStateHead before
 * drawing RankPage.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.composed
import ua.com.wl.dlp.data.api.responses.consumer.rank.RankResponse

@OptIn(ExperimentalFoundationApi::class)
@Suppress("FunctionName")
internal class RanksPageContent(
    private val ranks: List<RankResponse>,
    private val pagerStateHead: PagerState,
    private val selectedPage: MutableState<Int>,
) {

    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // A page index beyond the list draws nothing.
        val rankResponse = ranks.getOrNull(page) ?: return
        val clickable = RanksPageClickable(
            enabled = true,
            index = page,
            selectedPage = selectedPage,
        )
        // RanksPageClickable.invoke is composable because it calls remember, so it runs inside a
        // composed factory and each element gets its own interaction source.
        val modifier = Modifier.composed { clickable(this) }
        // The transform is remembered per pager state and page, so graphicsLayer keeps the same
        // block while the block reads the live scroll position.
        val layer = remember(pagerStateHead, page) { RankPageTransform(pagerStateHead, page) }
        RankPage(
            modifier = modifier.graphicsLayer(layer),
            rankResponse = rankResponse,
        )
    }

}
