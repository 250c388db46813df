/*
 * Support-thread answers. The detail, create and reject calls all return the same ThreadResponse
 * shape under other names.
 */
package ua.com.wl.dlp.data.api.responses.thread

/** status is one of "open", "closed", "rejected". */
data class ThreadResponse(
    val id: Long,
    val title: String?,
    val description: String?,
    val shopId: Long?,
    val status: String?,
    val likesCount: Int,
    val createdAt: String?
)

typealias ThreadDetailResponse = ThreadResponse
typealias ThreadCreateResponse = ThreadResponse
typealias ThreadRejectResponse = ThreadResponse

/**
 * One message of a thread; threadId ties it to its ThreadResponse.
 */
data class ThreadMessagesResponse(val id: Long, val threadId: Long, val text: String?, val createdAt: String?)
