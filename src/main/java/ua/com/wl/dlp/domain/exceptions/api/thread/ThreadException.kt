/*
 * An ApiException subtype whose constructor fits safeCall's (String?, Throwable?) factory, so
 * ::ThreadException can be passed as one.
 */
package ua.com.wl.dlp.domain.exceptions.api.thread

import ua.com.wl.dlp.domain.exceptions.api.ApiException

class ThreadException(message: String?, cause: Throwable?) : ApiException(message, cause)
