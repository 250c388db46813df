package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow

interface ThreadsInteractor {
    /**
     * category is a String here, but createThread takes a Long categoryId.
     */
    fun pageThreads(
        category: String,
        status: Int,
        pageSize: Int,
        config: PagingConfig
    ): Flow<ThreadsPageReadStatus?>

    /**
     * Takes an index instead of the pageSize used by pageThreads.
     */
    suspend fun loadThreads(category: String, status: Int, index: Int): ExecuteResult
    suspend fun createThread(
        title: String,
        message: String,
        categoryId: Long
    ): ExecuteResult

    suspend fun deleteThread(threadId: Long): ExecuteResult
    suspend fun loadThread(threadId: Long): ExecuteResult
    suspend fun likeThread(threadId: Long): ExecuteResult
    suspend fun postThreadReply(threadId: Long, comment: String): ExecuteResult
}
