/*
 * Offer catalogue access. Offers are paged from an OffersSource, either by category or through a
 * filter of shop, chain, category and search text. A single offer can be observed, loaded and
 * liked. Most calls report only an ExecuteResult, but loadRubrics returns its data directly as a
 * Result holding a list of RubricResponse. The interface is an EventsConsumer typed on
 * GeneralEvent.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.responses.offer.RubricResponse
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.events.GeneralEvent
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer

interface OffersInteractor : EventsConsumer<GeneralEvent> {
    fun pageOffers(
        source: OffersSource,
        category: Long?,
        pageIndex: Int,
        pageSize: Int,
        config: PagingConfig,
    ): Flow<OffersPageReadStatus?>

    /**
     * Only source, shopId and config have no default; chainId, categoryId and query default to
     * null and pageIndex to 1.
     */
    fun pageFilteredOffers(
        source: OffersSource,
        shopId: Long?,
        chainId: Long? = null,
        categoryId: Long? = null,
        query: String? = null,
        pageIndex: Int = 1,
        config: PagingConfig,
    ): Flow<FilteredOffersPageReadStatus?>

    fun observeOffer(offerId: Long): Flow<OfferReadStatus?>
    suspend fun loadOffer(offerId: Long, shopId: Long?): ExecuteResult
    suspend fun likeOffer(offerId: Long): ExecuteResult

    /** The rubrics of the shop's menu. */
    suspend fun loadRubrics(shopId: Long): Result<List<RubricResponse>>
}
