/*
 * News feed access: a paged Flow and a suspend load share the same shop, chain, type and page-size
 * filters, and single items can be hidden or marked read. The interface is an EventsConsumer typed
 * on BalanceEvents.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.domain.interactors.events.BalanceEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer

interface NewsFeedInteractor : EventsConsumer<BalanceEvents> {
    /**
     * Only config is required; shop and chain default to null, type to -1 and pageSize to 1.
     */
    fun pageNewsFeed(
        shopId: Long? = null,
        chainId: Long? = null,
        type: Int = -1,
        pageSize: Int = 1,
        config: PagingConfig
    ): Flow<NewsFeedPageReadStatus?>
    suspend fun loadNewsFeed(shopId: Long?, chainId: Long?, type: Int, pageSize: Int): ExecuteResult
    suspend fun hideNews(newsId: Long): ExecuteResult
    suspend fun markNewsRead(newsId: Long): ExecuteResult
}
