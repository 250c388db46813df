/*
 * Pull-to-refresh handler: it raises the refreshing flag, asks the paging items to reload from
 * scratch, then lowers the flag.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse

internal class PullRefreshAction(
    private val pagingData: LazyPagingItems<PromotionResponse>,
    private val refreshing: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        refreshing.value = true
        // refresh() is not a suspending call, so it returns without waiting for the reload to
        // complete.
        pagingData.refresh()
        refreshing.value = false
    }
}
