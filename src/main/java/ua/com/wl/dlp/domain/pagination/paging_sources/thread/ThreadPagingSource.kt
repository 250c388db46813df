/*
 * Adapts ThreadsInteractorImpl.loadThreads to the Paging library, mapping each Result onto a
 * LoadResult the same way ApiPagingSource does.
 */
package ua.com.wl.dlp.domain.pagination.paging_sources.thread

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ua.com.wl.dlp.data.api.responses.thread.ThreadResponse
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.impl.ThreadsInteractorImpl

/** Pages the threads whose status is in statusIn, pageSize threads a page; keys are page numbers from 1. */
internal class ThreadPagingSource(
    private val pageSize: Int,
    private val statusIn: String,
    private val interactor: ThreadsInteractorImpl
) : PagingSource<Int, ThreadResponse>() {
    /**
     * The response's previous and next become the neighbouring keys, so a null next ends the list.
     * A failure becomes a LoadResult.Error with its error.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ThreadResponse> =
        when (val result = interactor.loadThreads(statusIn, params.key ?: 1, pageSize)) {
            is Result.Success -> LoadResult.Page(result.data?.results.orEmpty(), result.data?.previous, result.data?.next)
            is Result.Failure -> LoadResult.Error(result.error)
            // Rejected invalidates the source rather than showing an error.
            Result.Rejected -> LoadResult.Invalid()
        }

    /**
     * A null refresh key makes every refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, ThreadResponse>): Int? = null
}
