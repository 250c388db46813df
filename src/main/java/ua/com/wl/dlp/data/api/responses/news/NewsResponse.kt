/*
 * One news-feed item; it is also the answer of hideNews and markNewsRead.
 */
package ua.com.wl.dlp.data.api.responses.news

data class NewsResponse(
    val id: Long,
    val title: String?,
    val text: String?,
    val type: Int,
    val isRead: Boolean,
    val isHidden: Boolean,
    val createdAt: String?,
    val image: String?,
)
