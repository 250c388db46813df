package ua.com.wl.dlp.domain.interactors.internal

import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.domain.Result

interface ChainsInteractor {
    suspend fun loadChain(chainId: Long): Result<Chain?>
}
