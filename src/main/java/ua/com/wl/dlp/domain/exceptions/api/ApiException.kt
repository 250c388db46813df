package ua.com.wl.dlp.domain.exceptions.api

/** A backend call that failed; message is the backend's own message when it gave one. */
open class ApiException(message: String?, cause: Throwable?) : Exception(message, cause)
