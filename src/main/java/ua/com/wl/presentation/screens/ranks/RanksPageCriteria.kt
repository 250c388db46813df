/*
 * Draws the criteria of the rank at a pager page and forwards the criterion click callback
 * unchanged. A page with no matching rank draws nothing.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ua.com.wl.dlp.data.api.responses.consumer.rank.RankResponse

@OptIn(ExperimentalFoundationApi::class)
@Suppress("FunctionName")
internal class RanksPageCriteria(
    private val ranks: List<RankResponse>,
    private val onClickRankCriteria: (Int?) -> Unit,
) {

    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // getOrNull guards against a page count larger than the ranks list.
        val rankResponse = ranks.getOrNull(page) ?: return
        RankCriteria(
            modifier = Modifier,
            rankResponse = rankResponse,
            onClickRankCriteria = onClickRankCriteria,
        )
    }

}
