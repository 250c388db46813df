/*
 * Suspending callback that jumps the promotions list back to its first item, but only when the
 * paging load state reports that a refresh has finished.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.compose.LazyPagingItems
import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse
import ua.com.wl.presentation.compose.state_screen.isRefreshComplete

// Auto scroll to top
internal class ScrollToTopOnLoad(
    private val pagingData: LazyPagingItems<PromotionResponse>,
    private val listState: LazyListState,
) {
    suspend operator fun invoke() {
        // scrollToItem moves without animation. While a refresh is still running, the list
        // position is left untouched.
        if (isRefreshComplete(pagingData.loadState)) listState.scrollToItem(index = 0)
    }
}
