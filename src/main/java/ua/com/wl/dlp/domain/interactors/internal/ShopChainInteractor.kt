/*
 * Follows the shop of the selected shop chain, depending on the two city flags.
 */
package ua.com.wl.dlp.domain.interactors.internal

import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Shop

interface ShopChainInteractor {
    /** The shop of the selected shop chain, or null when none is selected. */
    fun observeShopChains(isNativeCity: Boolean, isRetailCity: Boolean): Flow<Shop?>
}
