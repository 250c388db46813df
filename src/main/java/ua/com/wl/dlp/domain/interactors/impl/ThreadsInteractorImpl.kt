/*
 * Wraps each ThreadApiV2 thread endpoint in the inherited safeCall and unwraps the response's data
 * field, so callers get a Result holding the payload or null. The read calls pass null as the
 * second safeCall argument. The calls that send, reject, create, delete or like a thread pass a
 * factory that builds a ThreadException from a message and cause. pageThreads builds a Paging flow
 * whose sources receive this interactor.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.ThreadApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.requests.thread.ThreadCreateRequest
import ua.com.wl.dlp.data.api.requests.thread.ThreadSendRequest
import ua.com.wl.dlp.data.api.responses.BaseResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.thread.ThreadCreateResponse
import ua.com.wl.dlp.data.api.responses.thread.ThreadDetailResponse
import ua.com.wl.dlp.data.api.responses.thread.ThreadMessagesResponse
import ua.com.wl.dlp.data.api.responses.thread.ThreadRejectResponse
import ua.com.wl.dlp.data.api.responses.thread.ThreadResponse
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.exceptions.api.ApiException
import ua.com.wl.dlp.domain.exceptions.api.thread.ThreadException
import ua.com.wl.dlp.domain.interactors.ThreadsInteractor
import ua.com.wl.dlp.domain.pagination.paging_sources.thread.ThreadPagingSource

/**
 * The ErrorsMapper goes only to the UseCase base; the API client is the one dependency kept here.
 */
internal class ThreadsInteractorImpl(
    mapper: ErrorsMapper,
    private val threadApi: ThreadApiV2
): UseCase(mapper), ThreadsInteractor {
    override suspend fun loadThreadMessages(threadId: Long): Result<List<ThreadMessagesResponse>?> {
        // Passes null instead of an exception factory, as loadThreads and loadThread also do; the
        // map turns a null body into a null result.
        return safeCall(
            { threadApi.getThreadMessages(threadId) },
            null
        ).map {
            it?.data
        }
    }

    override suspend fun sendThreadMessage(
        threadId: Long,
        text: String,
    ): Result<BaseResponse?> {
        return safeCall(
            { threadApi.sendMessage(threadId, ThreadSendRequest(text)) },
            fun(message: String?, cause: Throwable?): ApiException {
                return ThreadException(message, cause)
            }
        ).map {
            it?.data
        }
    }

    override suspend fun rejectThread(threadId: Long): Result<ThreadRejectResponse?> {
        return safeCall(
            { threadApi.rejectThread(threadId) },
            fun(message: String?, cause: Throwable?): ApiException {
                return ThreadException(message, cause)
            }
        ).map {
            it?.data
        }
    }

    override suspend fun loadThreads(
        statusIn: String,
        pageNumber: Int,
        countPerPage: Int
    ): Result<PagedResponse<ThreadResponse>?> {
        return safeCall(
            { threadApi.getThreads(statusIn, pageNumber, countPerPage) },
            null
        ).map {
            it?.data
        }
    }

    override suspend fun createThread(
        title: String,
        description: String,
        shopId: Long
    ): Result<ThreadCreateResponse?> {
        return safeCall(
            { threadApi.createThread(ThreadCreateRequest(title, description, shopId)) },
            fun(message: String?, cause: Throwable?): ApiException {
                return ThreadException(message, cause)
            }
        ).map {
            it?.data
        }
    }

    /**
     * Single-expression form: the return type is inferred from the mapped data type rather than
     * declared here.
     */
    override suspend fun deleteThread(threadId: Long) = safeCall({ threadApi.deleteThread(threadId) }, ::ThreadException).map { it?.data }

    override suspend fun likeThread(threadId: Long) = safeCall({ threadApi.likeThread(threadId) }, ::ThreadException).map { it?.data }

    /**
     * A reply is sent as an ordinary thread message, so it gets the same request body and
     * ThreadException mapping as sendThreadMessage.
     */
    override suspend fun postThreadReply(threadId: Long, comment: String) = sendThreadMessage(threadId, comment)

    override suspend fun loadThread(threadId: Long): Result<ThreadDetailResponse?> {
        return safeCall(
            { threadApi.getThread(threadId) },
            null
        ).map {
            it?.data
        }
    }

    override fun pageThreads(
        statusIn: String,
        pageSize: Int,
        pageNumber: Int,
        config: PagingConfig
    ): Flow<PagingData<ThreadResponse>> {
        // The factory builds a new ThreadPagingSource each time the Pager needs one, such as after
        // invalidation, since a paging source cannot be reused; initialKey hands pageNumber to the
        // first load.
        return Pager(
            config,
            initialKey = pageNumber,
            pagingSourceFactory = {
                ThreadPagingSource(pageSize, statusIn, this)
            }
        ).flow
    }
}
