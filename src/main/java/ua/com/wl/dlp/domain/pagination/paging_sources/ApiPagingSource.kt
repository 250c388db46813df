/*
 * Adapts a page loader to the Paging library, turning each Result into a LoadResult.
 */
package ua.com.wl.dlp.domain.pagination.paging_sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.domain.Result

/** Pages a backend list; keys are page numbers from 1, and loader loads one page. */
internal class ApiPagingSource<T : Any>(
    private val loader: suspend (page: Int) -> Result<PagedResponse<T>?>
) : PagingSource<Int, T>() {
    /**
     * params.key is null on the first load, hence page 1. The response's previous and next become
     * the neighbouring keys, so a null next ends the list.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = when (val result = loader(params.key ?: 1)) {
        is Result.Success -> LoadResult.Page(result.data?.results.orEmpty(), result.data?.previous, result.data?.next)
        is Result.Failure -> LoadResult.Error(result.error)
        // Rejected invalidates this source instead of showing an error.
        Result.Rejected -> LoadResult.Invalid()
    }

    /**
     * A null refresh key makes every refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}
