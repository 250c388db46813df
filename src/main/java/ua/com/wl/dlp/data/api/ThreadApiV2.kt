package ua.com.wl.dlp.data.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.requests.thread.ThreadCreateRequest
import ua.com.wl.dlp.data.api.requests.thread.ThreadSendRequest
import ua.com.wl.dlp.data.api.responses.BaseResponse
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.thread.ThreadCreateResponse
import ua.com.wl.dlp.data.api.responses.thread.ThreadDetailResponse
import ua.com.wl.dlp.data.api.responses.thread.ThreadMessagesResponse
import ua.com.wl.dlp.data.api.responses.thread.ThreadRejectResponse
import ua.com.wl.dlp.data.api.responses.thread.ThreadResponse

/** The consumer's support threads. */
interface ThreadApiV2 {
    /** statusIn: comma-separated statuses to list, for example "open,closed". */
    @GET("api/v2/threads")
    suspend fun getThreads(
        @Query("status__in") statusIn: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): DataResponse<PagedResponse<ThreadResponse>>?

    @POST("api/v2/threads")
    suspend fun createThread(@Body request: ThreadCreateRequest): DataResponse<ThreadCreateResponse>?

    @GET("api/v2/threads/{id}")
    suspend fun getThread(@Path("id") threadId: Long): DataResponse<ThreadDetailResponse>?

    @DELETE("api/v2/threads/{id}")
    suspend fun deleteThread(@Path("id") threadId: Long): DataResponse<BaseResponse>?

    @POST("api/v2/threads/{id}/like")
    suspend fun likeThread(@Path("id") threadId: Long): DataResponse<BaseResponse>?

    @POST("api/v2/threads/{id}/reject")
    suspend fun rejectThread(@Path("id") threadId: Long): DataResponse<ThreadRejectResponse>?

    @GET("api/v2/threads/{id}/messages")
    suspend fun getThreadMessages(@Path("id") threadId: Long): DataResponse<List<ThreadMessagesResponse>>?

    @POST("api/v2/threads/{id}/messages")
    suspend fun sendMessage(@Path("id") threadId: Long, @Body request: ThreadSendRequest): DataResponse<BaseResponse>?
}
