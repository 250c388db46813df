/*
 * Reads and edits the stored current shop. getShopChain gives the selected chain and shop ids, and
 * getShop uses that pair to find the shop row. clearPreOrderAddress writes the shop back through
 * updateShop with its delivery address emptied.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.data.db.entities.shop.applyPreOrderParams
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.ShopInteractor

class ShopInteractorImpl(private val db: UployalDatabase, mapper: ErrorsMapper = ErrorsMapper()) :
    UseCase(mapper), ShopInteractor {

    override suspend fun getShopChain(): Result<ShopChain?> = safeCall({ db.shopsDao().getShopChain() }, null)

    /**
     * Matched by chainId and shopId, the same pair ShopsInteractorImpl.store uses.
     */
    override suspend fun getShop(shopChain: ShopChain): Result<Shop?> =
        safeCall({ db.shopsDao().getByAccountAndPlace(shopChain.chainId, shopChain.shopId) }, null)

    /**
     * Returns the DAO's own result, not a Result, so a failure here is not caught by safeCall.
     */
    override suspend fun updateShop(shop: Shop) = db.shopsDao().update(shop)

    /**
     * Without a shop or its preOrderParams nothing is written. Otherwise only the street-to-office
     * fields become null, and every other pre-order param is kept.
     */
    override suspend fun clearPreOrderAddress(shop: Shop?) {
        val params = shop?.preOrderParams ?: return
        updateShop(
            shop.applyPreOrderParams(
                params.copy(
                    streetName = null, houseNumber = null, houseEntrance = null,
                    intercomCode = null, floorNumber = null, officeNumber = null,
                )
            )
        )
    }
}
