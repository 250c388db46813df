/*
 * Chains by id: loaded from the backend into the store, or observed from it with a backend
 * fallback.
 */
package ua.com.wl.dlp.domain.interactors.internal

import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.domain.Result

interface ChainsInteractor {
    /** The backend's chain, kept in the store. */
    suspend fun loadChain(chainId: Long): Result<Chain?>

    /** The stored chain, or the backend's when it isn't stored. */
    fun observeChain(chainId: Long): Flow<Chain?>
}
