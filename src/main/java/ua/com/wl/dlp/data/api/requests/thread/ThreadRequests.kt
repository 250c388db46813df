/*
 * Bodies for creating a thread, where shopId is sent as shop_id, and for sending a message.
 */
package ua.com.wl.dlp.data.api.requests.thread

data class ThreadCreateRequest(val title: String, val description: String, val shopId: Long)

data class ThreadSendRequest(val text: String)
