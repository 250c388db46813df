/*
 * Runs one ordered scenario through the support-thread interactor against a local HTTP server
 * started on a free port. The scenario creates two threads, pages the open ones through
 * ThreadPagingSource, replies to one and rejects it, likes the other and deletes it. It then
 * checks that the deleted thread produces failures. Each step depends on server state left by the
 * steps before it, so the steps cannot be reordered.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingSource.LoadParams
import androidx.test.core.app.ApplicationProvider
import androidx.paging.PagingSource.LoadResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import ua.com.wl.App
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.exceptions.api.thread.ThreadException
import ua.com.wl.dlp.domain.pagination.paging_sources.thread.ThreadPagingSource

/** The support threads, through the interactor as the app builds it, against the stand-in server on a free port. */
@RunWith(RobolectricTestRunner::class)
class ThreadsInteractorTest {
    /**
     * Port 0 lets the system choose a free port. The property is set before the interactor field
     * reads the component.
     */
    private val server = StandInServer.start(0).also { System.setProperty("DLP_HOST_URL", it.url()) }
    private val interactor = ApplicationProvider.getApplicationContext<App>().component.threadsInteractor as ThreadsInteractorImpl

    @After
    fun stop() = server.stop()

    @Test
    fun createPageReplyLikeRejectDelete() = runBlocking {
        val first = interactor.createThread("First", "Card not found", 1).unwrap()!!
        val second = interactor.createThread("Second", "No bonuses", 2).unwrap()!!

        // Newest first, one thread a page, open ones only.
        val source = ThreadPagingSource(1, "open", interactor)
        // A Refresh with a null key loads the first page. A load size of 1 puts one thread on each
        // page, and page 1's nextKey feeds the Append call.
        val page1 = source.load(LoadParams.Refresh(null, 1, false)) as LoadResult.Page
        val page2 = source.load(LoadParams.Append(page1.nextKey!!, 1, false)) as LoadResult.Page
        // The thread created last, second, is listed first.
        assertEquals(listOf(second.id, first.id), (page1.data + page2.data).map { it.id })
        // Neither thread created here is closed yet, so this count of 1 comes from the server's
        // own data.
        assertEquals(1, interactor.loadThreads("closed", 1, 10).unwrap()!!.count)

        interactor.postThreadReply(first.id, "Any news?").unwrap()
        assertEquals(listOf("Any news?"), interactor.loadThreadMessages(first.id).unwrap()!!.map { it.text })
        assertEquals("rejected", interactor.rejectThread(first.id).unwrap()!!.status)

        interactor.likeThread(second.id).unwrap()
        assertEquals(1, interactor.loadThread(second.id).unwrap()!!.likesCount)
        interactor.deleteThread(second.id).unwrap()

        val missing = interactor.loadThread(second.id)
        assertEquals("Not found.", (missing as Result.Failure).error.message)
        // After the delete, liking fails with a ThreadException, not with a generic error.
        assertTrue((interactor.likeThread(second.id) as Result.Failure).error is ThreadException)
    }
}
