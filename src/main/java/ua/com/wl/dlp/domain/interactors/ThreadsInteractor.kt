/*
 * Discussion thread access. Threads are paged as a Flow filtered by status, or loaded through a
 * suspend call. Suspend calls also create a thread for a shop, load, delete, like or reject a
 * thread, post a reply, and load or send its messages. Every suspend call returns an
 * ExecuteResult.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow

interface ThreadsInteractor {
    /**
     * statusIn is the comma-separated status filter; pageSize is the number of threads a page.
     */
    fun pageThreads(
        statusIn: String,
        pageSize: Int,
        pageNumber: Int,
        config: PagingConfig
    ): Flow<ThreadsPageReadStatus?>

    /**
     * Takes the same statusIn filter, but puts pageNumber before the page size and names that size
     * countPerPage, so positional arguments differ from pageThreads.
     */
    suspend fun loadThreads(statusIn: String, pageNumber: Int, countPerPage: Int): ExecuteResult
    suspend fun createThread(
        title: String,
        description: String,
        shopId: Long
    ): ExecuteResult

    suspend fun deleteThread(threadId: Long): ExecuteResult
    suspend fun loadThread(threadId: Long): ExecuteResult
    suspend fun likeThread(threadId: Long): ExecuteResult
    suspend fun postThreadReply(threadId: Long, comment: String): ExecuteResult
    suspend fun loadThreadMessages(threadId: Long): ExecuteResult
    suspend fun sendThreadMessage(threadId: Long, text: String): ExecuteResult
    suspend fun rejectThread(threadId: Long): ExecuteResult
}
