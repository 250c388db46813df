/*
 * Builds promotion queries for CatalogApi.getPromotions in two ways. pagePromotions and
 * loadPromotions both go through the private promotions helper. That helper reads the stored shop
 * chain on every call, so SHOP or CHAIN follows whichever shop is current when a page loads.
 * getPagingSource instead builds its query from PromotionSearchParams with a fixed page size, and
 * wraps the resulting flow in PromotionsPagingSource.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.CatalogApi
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoSource
import ua.com.wl.dlp.domain.interactors.PromoStatus
import ua.com.wl.dlp.domain.interactors.PromoType
import ua.com.wl.dlp.domain.interactors.PromotionSearchParams
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor
import ua.com.wl.dlp.domain.pagination.paging_sources.promotion.PromotionsPagingSource

/** Promotions are read from the backend only; SHOP and CHAIN mean the consumer's current shop and its chain. */
class PromotionsInteractorImpl(
    mapper: ErrorsMapper,
    private val api: CatalogApi,
    private val db: UployalDatabase,
) : UseCase(mapper), PromotionsInteractor {
    /**
     * Each page is one promotions call with the page number that pages passes as it, starting from
     * 1. The page size sent is pageSize, not config.pageSize.
     */
    override fun pagePromotions(
        source: PromoSource, region: Long?, city: Long?, type: PromoType?, search: String?, status: PromoStatus?,
        tags: String?, orderBy: PromoOrderBy, ignorePolicy: Int, pageSize: Int, config: PagingConfig,
    ): Flow<PagingData<PromotionResponse>> = pages(config, 1) {
        promotions(source, region, city, type, search, status, tags, orderBy, ignorePolicy, pageSize, it)
    }

    /**
     * The first page only.
     */
    override suspend fun loadPromotions(
        source: PromoSource, region: Long?, city: Long?, type: PromoType?, search: String?, status: PromoStatus?,
        tags: String?, orderBy: PromoOrderBy, ignorePolicy: Int, pageSize: Int,
    ) = promotions(source, region, city, type, search, status, tags, orderBy, ignorePolicy, pageSize, 1)

    override suspend fun loadPromotion(promoId: Long) = data { api.getPromotion(promoId) }

    /**
     * With isOverallType true the shop id is replaced by null, so the list is not limited to one
     * shop. With no promotionOrderBy the ordering is null as well.
     */
    override fun getPagingSource(params: PromotionSearchParams) = PromotionsPagingSource(
        pages(PagingConfig(PAGE_SIZE), 1) {
            data {
                api.getPromotions(
                    filters(
                        "shop_id" to params.shopExternalId?.takeIf { !params.isOverallType },
                        "type" to params.promoType?.name?.lowercase(), "ordering" to params.promotionOrderBy?.let(::ordering),
                        "page" to it, "page_size" to PAGE_SIZE,
                    )
                )
            }
        }
    )

    /**
     * Example: source CHAIN with a stored chain of chainId 7 and shopId 3 sends chain_id 7 and a
     * null shop_id. With no stored chain both are null. An ignorePolicy of -1 becomes null, and
     * type and status go as lower-case enum names.
     */
    private suspend fun promotions(
        source: PromoSource, region: Long?, city: Long?, type: PromoType?, search: String?, status: PromoStatus?,
        tags: String?, orderBy: PromoOrderBy, ignorePolicy: Int, pageSize: Int, page: Int,
    ) = data {
        val shopChain = db.shopsDao().getShopChain()
        api.getPromotions(
            filters(
                "shop_id" to shopChain?.shopId?.takeIf { source == PromoSource.SHOP },
                "chain_id" to shopChain?.chainId?.takeIf { source == PromoSource.CHAIN },
                "region_id" to region, "city_id" to city, "type" to type?.name?.lowercase(), "title__contains" to search,
                "status" to status?.name?.lowercase(), "tags__in" to tags, "ordering" to ordering(orderBy),
                "ignore_policy" to ignorePolicy.takeIf { it != -1 }, "page" to page, "page_size" to pageSize,
            )
        )
    }

    /**
     * NEWEST gives "-created_at"; every other PromoOrderBy gives "created_at".
     */
    private fun ordering(orderBy: PromoOrderBy) = if (orderBy == PromoOrderBy.NEWEST) "-created_at" else "created_at"

    private companion object {
        /**
         * Used only by getPagingSource; the other lists take their size from the caller.
         */
        const val PAGE_SIZE = 20
    }
}
