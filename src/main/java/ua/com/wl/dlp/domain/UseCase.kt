/*
 * Wraps a backend call so its outcome is a Result rather than an exception. Callers pick the
 * failure's ApiException subtype through a factory, and the message comes from ErrorsMapper.
 */
package ua.com.wl.dlp.domain

import kotlinx.coroutines.CancellationException
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.domain.exceptions.api.ApiException

/** Base of the interactors: runs a backend call and turns what it throws into a Result. */
open class UseCase(private val mapper: ErrorsMapper) {
    suspend fun <R> safeCall(
        call: suspend () -> R,
        exceptionFactory: ((String?, Throwable?) -> ApiException)?
    ): Result<R> = try {
        Result.Success(call())
    } catch (e: CancellationException) {
        Result.Rejected
    } catch (e: Exception) {
        // Throwables that are not Exceptions are not caught and propagate to the caller.
        val message = mapper.map(e)
        // exceptionFactory picks the subtype, as ::ThreadException does. A null factory gives a
        // plain ApiException carrying the mapped message, with the original exception as its
        // cause.
        Result.Failure(exceptionFactory?.invoke(message, e) ?: ApiException(message, e))
    }
}
