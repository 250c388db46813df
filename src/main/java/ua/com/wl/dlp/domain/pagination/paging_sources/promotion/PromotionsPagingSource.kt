/*
 * Holds a ready-made flow of promotion pages and hands it out cached.
 */
package ua.com.wl.dlp.domain.pagination.paging_sources.promotion

import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse

/** The pages of a promotions list, to be collected in a screen's scope. */
class PromotionsPagingSource(private val pages: Flow<PagingData<PromotionResponse>>) {
    /**
     * cachedIn keeps the loaded pages in scope, so collectors share them and re-collecting does
     * not reload them. The cache ends with the scope.
     */
    fun getPagingData(scope: CoroutineScope): Flow<PagingData<PromotionResponse>> = pages.cachedIn(scope)
}
