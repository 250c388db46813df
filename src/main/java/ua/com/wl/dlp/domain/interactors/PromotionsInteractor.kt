/*
 * Promotion access. Promotions are paged as a Flow or loaded through a suspend call using the same
 * source, location, type, search, status, tags, ordering and policy filters. A single promotion
 * can be loaded by id, and a PromotionsPagingSource can be built from PromotionSearchParams.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.domain.pagination.paging_sources.promotion.PromotionsPagingSource

interface PromotionsInteractor {
    /**
     * Defaults apply only to the Flow variant: type, search, status and tags default to null,
     * ignorePolicy to -1 and pageSize to 1. loadPromotions has none, so each argument must be
     * passed.
     */
    fun pagePromotions(
        source: PromoSource,
        region: Long?,
        city: Long?,
        type: PromoType? = null,
        search: String? = null,
        status: PromoStatus? = null,
        tags: String? = null,
        orderBy: PromoOrderBy,
        ignorePolicy: Int = -1,
        pageSize: Int = 1,
        config: PagingConfig
    ): Flow<PromosPageReadStatus?>
    suspend fun loadPromotions(
        source: PromoSource,
        region: Long?,
        city: Long?,
        type: PromoType?,
        search: String?,
        status: PromoStatus?,
        tags: String?,
        orderBy: PromoOrderBy,
        ignorePolicy: Int,
        pageSize: Int,
    ): ExecuteResult

    suspend fun loadPromotion(promoId: Long): ExecuteResult

    /**
     * Returns the paging source itself rather than a Flow, for callers that assemble their own
     * pager.
     */
    fun getPagingSource(params: PromotionSearchParams): PromotionsPagingSource
}
