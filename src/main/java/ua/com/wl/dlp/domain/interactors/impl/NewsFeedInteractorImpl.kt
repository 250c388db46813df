/*
 * Reads the news feed from CatalogApi. The pager and loadNewsFeed both build their request through
 * news(), and the hide and mark-read calls return the Result of the response data.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.CatalogApi
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.responses.news.NewsResponse
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.NewsFeedInteractor

/** The news feed from the backend, without the news the consumer hid; type -1 is any type. */
class NewsFeedInteractorImpl(mapper: ErrorsMapper, private val api: CatalogApi) : UseCase(mapper), NewsFeedInteractor {
    override fun pageNewsFeed(shopId: Long?, chainId: Long?, type: Int, pageSize: Int, config: PagingConfig): Flow<PagingData<NewsResponse>> =
        pages(config, 1) { news(shopId, chainId, type, pageSize, it) }

    /**
     * Returns only page 1, as a single Result.
     */
    override suspend fun loadNewsFeed(shopId: Long?, chainId: Long?, type: Int, pageSize: Int) = news(shopId, chainId, type, pageSize, 1)

    override suspend fun hideNews(newsId: Long) = data { api.hideNews(newsId) }

    override suspend fun markNewsRead(newsId: Long) = data { api.markNewsRead(newsId) }

    private suspend fun news(shopId: Long?, chainId: Long?, type: Int, pageSize: Int, page: Int) = data {
        // filters() drops a null shopId or chainId, and takeIf turns a type of -1 into null, so
        // that is dropped too. Example: shopId 5, chainId null, type -1, page 2, size 20 give
        // shop_id=5, is_hidden=false, page=2, page_size=20.
        api.getNews(
            filters(
                "shop_id" to shopId, "chain_id" to chainId, "type" to type.takeIf { it != -1 }, "is_hidden" to false,
                "page" to page, "page_size" to pageSize,
            )
        )
    }
}
