package ua.com.wl.dlp.data.api.responses

/** The backend wraps every answer as {"data": ...}. */
data class DataResponse<T>(val data: T?)

/** The answer of an action that returns nothing else. */
data class BaseResponse(val detail: String?)

/** One page of a list; next and previous are page numbers, null at either end. */
data class PagedResponse<T>(val count: Int, val next: Int?, val previous: Int?, val results: List<T>)
