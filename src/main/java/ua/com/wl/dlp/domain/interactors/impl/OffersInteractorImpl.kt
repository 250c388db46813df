/*
 * Offers are fetched page by page from CatalogApi. Each loaded page is written into the offers
 * table, and the pager's OfferResponse items are mapped to Offer for display. Single-offer loads
 * and likes also write the returned offer, so observeOffer, which reads the table, shows the
 * latest one.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ua.com.wl.dlp.data.api.CatalogApi
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.offer.OfferResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.OffersInteractor
import ua.com.wl.dlp.domain.interactors.OffersSource

/**
 * Offers read from the backend go to the database, where the cart finds them; SHOP and CHAIN in
 * pageOffers mean the consumer's current shop and its chain.
 */
class OffersInteractorImpl(
    mapper: ErrorsMapper,
    private val api: CatalogApi,
    private val db: UployalDatabase,
) : UseCase(mapper), OffersInteractor {
    override fun pageOffers(
        source: OffersSource, category: Long?, pageIndex: Int, pageSize: Int, config: PagingConfig,
    ): Flow<PagingData<Offer>> = offers(config, pageIndex) {
        // Read again for every page. With no stored chain the id is null, and filters() drops it,
        // so the query carries neither shop_id nor chain_id.
        val shopChain = db.shopsDao().getShopChain()
        filters(
            if (source == OffersSource.SHOP) "shop_id" to shopChain?.shopId else "chain_id" to shopChain?.chainId,
            "category_id" to category, "page" to it, "page_size" to pageSize,
        )
    }

    override fun pageFilteredOffers(
        source: OffersSource, shopId: Long?, chainId: Long?, categoryId: Long?, query: String?, pageIndex: Int, config: PagingConfig,
    ): Flow<PagingData<Offer>> = offers(config, pageIndex) {
        // The page size comes from config.pageSize here, while pageOffers takes it as a parameter.
        // A null query adds no name filter.
        filters(
            if (source == OffersSource.SHOP) "shop_id" to shopId else "chain_id" to chainId,
            "category_id" to categoryId, "name__contains" to query, "page" to it, "page_size" to config.pageSize,
        )
    }

    /**
     * Emits from the table only; it shows a backend offer once loadOffer or a page load has stored
     * it.
     */
    override fun observeOffer(offerId: Long): Flow<Offer?> = db.offersDao().observeOffer(offerId)

    override suspend fun loadOffer(offerId: Long, shopId: Long?) = store { api.getOffer(offerId, shopId) }

    override suspend fun likeOffer(offerId: Long) = store { api.likeOffer(offerId) }

    /**
     * A single request for up to RUBRICS_SIZE rubrics ordered by id. A null response or null
     * results gives an empty list.
     */
    override suspend fun loadRubrics(shopId: Long) =
        data { api.getRubrics(filters("shop_id" to shopId, "ordering" to "id", "page_size" to RUBRICS_SIZE)) }.map { it?.results.orEmpty() }

    /**
     * The loader stores each page before ApiPagingSource receives its Result. The outer map then
     * converts the paged OfferResponse items to Offer for display.
     */
    private fun offers(config: PagingConfig, initialPage: Int, query: suspend (page: Int) -> Map<String, String>) =
        pages(config, initialPage) { page ->
            data { api.getOffers(query(page)) }.onSuccessSuspend { offers -> db.offersDao().insert(offers?.results.orEmpty().map { it.toOffer() }) }
        }.map { pagingData -> pagingData.map(OfferResponse::toOffer) }

    /**
     * Stores the returned offer only on Success with non-null data; the caller still gets the
     * Result of the response data.
     */
    private suspend fun store(call: suspend () -> DataResponse<OfferResponse>?) =
        data(call).onSuccessSuspend { offer -> offer?.let { db.offersDao().insert(listOf(it.toOffer())) } }

    private companion object {
        /**
         * The page_size sent by loadRubrics.
         */
        const val RUBRICS_SIZE = 100
    }
}
