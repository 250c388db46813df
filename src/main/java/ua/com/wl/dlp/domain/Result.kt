/*
 * Results come from UseCase.safeCall: a returned value becomes Success, a CancellationException
 * becomes Rejected, and any other Exception becomes Failure. Callers then transform a result with
 * map, read it with getOrNull or unwrap, or attach on* handlers.
 */
package ua.com.wl.dlp.domain

/**
 * The outcome of a call: its data, the error it failed with, or Rejected when it was cancelled
 * before it finished. Each on* handler returns the same result, so handlers chain.
 */
sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>()
    class Failure(val error: Throwable) : Result<Nothing>()
    object Rejected : Result<Nothing>()

    /**
     * Only Success runs transform. Failure and Rejected pass through as they are, which
     * type-checks because Result<Nothing> is a Result<R> under the out variance. For example,
     * Failure(e).map { it + 1 } is the same Failure.
     */
    fun <R> map(transform: (T) -> R): Result<R> = when (this) {
        is Success -> Success(transform(data))
        is Failure -> this
        Rejected -> Rejected
    }

    /**
     * Null for Failure and Rejected, and also for Success(null), so a null does not say which case
     * it was.
     */
    fun getOrNull(): T? = (this as? Success)?.data

    fun dataOrNull(): T? = getOrNull()

    /** The data, or the error thrown. */
    fun unwrap(): T = when (this) {
        is Success -> data
        is Failure -> throw error
        // A cancelled call surfaces here as an IllegalStateException with the message "Rejected".
        Rejected -> throw IllegalStateException("Rejected")
    }

    /**
     * also returns the receiver unchanged. Success(null) still runs the block, with null.
     */
    fun onSuccess(block: (T) -> Unit): Result<T> = also { if (it is Success) block(it.data) }

    /**
     * The same as onSuccess, but the block may suspend, so database writes can follow a successful
     * call.
     */
    suspend fun onSuccessSuspend(block: suspend (T) -> Unit): Result<T> = also { if (it is Success) block(it.data) }

    fun onFailure(block: (Throwable) -> Unit): Result<T> = also { if (it is Failure) block(it.error) }

    /** block(true) when the call succeeded with no data. */
    fun onEmpty(block: (Boolean) -> Unit): Result<T> = also { if (it is Success && it.data == null) block(true) }

    /**
     * Compared with === because Rejected is a single object.
     */
    fun onRejected(block: () -> Unit): Result<T> = also { if (it === Rejected) block() }
}
