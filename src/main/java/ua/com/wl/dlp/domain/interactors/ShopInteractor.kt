/*
 * Reads the current shop in two steps: getShopChain first, then getShop with that chain. Either
 * Result may hold null. updateShop and clearPreOrderAddress write back to the store.
 */
package ua.com.wl.dlp.domain.interactors

import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.domain.Result

/** The current shop on the local store. */
interface ShopInteractor {
    suspend fun getShopChain(): Result<ShopChain?>
    suspend fun getShop(shopChain: ShopChain): Result<Shop?>
    suspend fun updateShop(shop: Shop)
    /** Drops the delivery address from the shop's pre-order params. */
    suspend fun clearPreOrderAddress(shop: Shop?)
}
