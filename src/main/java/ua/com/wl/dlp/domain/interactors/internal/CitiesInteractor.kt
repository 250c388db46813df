/*
 * Whether the consumer is in the native city, and loading that city.
 */
package ua.com.wl.dlp.domain.interactors.internal

import ua.com.wl.dlp.domain.interactors.ExecuteResult

interface CitiesInteractor {
    /** Whether the consumer's city is the business's native one. */
    fun isNativeCity(): Boolean
    suspend fun loadNativeCity(): ExecuteResult
}
