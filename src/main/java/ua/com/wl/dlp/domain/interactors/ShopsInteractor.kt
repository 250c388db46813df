/*
 * Shop access. The interface also inherits the cities, chains and shop-chain interactor contracts.
 * Shops are paged with location, search, tag and flag filters, a single shop profile can be
 * observed, and suspend calls load details, schedule, menu, nearby results and searches. Other
 * suspend calls follow, unfollow or rate a shop, each returning an ExecuteResult. saveShop returns
 * nothing.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.domain.interactors.internal.ChainsInteractor
import ua.com.wl.dlp.domain.interactors.internal.CitiesInteractor
import ua.com.wl.dlp.domain.interactors.internal.ShopChainInteractor

interface ShopsInteractor : CitiesInteractor, ChainsInteractor, ShopChainInteractor {
    /**
     * Defaults: sort is "distance,-id", search and chainId are null, hasPreOrder is true,
     * hasDelivery is false and page is 1. tags and both open and favourite flags must always be
     * given.
     */
    fun pageShops(
        region: Long?,
        city: Long?,
        sort: String = "distance,-id",
        search: String? = null,
        tags: String?,
        isFavoriteOnly: Boolean,
        isOpenNow: Boolean,
        hasPreOrder: Boolean = true,
        hasDelivery: Boolean = false,
        page: Int = 1,
        config: PagingConfig,
        chainId: Long? = null
    ): Flow<ShopsReadStatus?>

    fun observeShop(shopId: Long): Flow<ShopProfileReadStatus?>

    suspend fun loadShopDetails(shopId: Long): ExecuteResult
    suspend fun loadShopSchedule(shopId: Long): ExecuteResult
    suspend fun loadShopMenu(shopId: Long): ExecuteResult
    /**
     * Uses limit and skip instead of page-based paging; sort has no default here, unlike
     * pageShops.
     */
    suspend fun loadNearbyShops(
        region: Long?,
        city: Long?,
        sort: String,
        isFavoriteOnly: Boolean,
        limit: Int,
        skip: Int
    ): ExecuteResult

    /**
     * Only city, status (1), hasPreOrder (true) and isFavorite (false) have defaults; name, phone
     * and address are non-null strings that must be passed.
     */
    suspend fun searchShops(
        region: Long?,
        city: Long? = null,
        isOpenNow: Boolean,
        status: Int = 1,
        limit: Int,
        name: String,
        phone: String,
        address: String,
        hasDelivery: Boolean,
        hasPreOrder: Boolean = true,
        isFavorite: Boolean = false
    ): ExecuteResult

    suspend fun followShop(shopId: Long): ExecuteResult
    suspend fun unfollowShop(shopId: Long): ExecuteResult
    suspend fun rateShop(shopId: Long, comment: String): ExecuteResult

    suspend fun saveShop(shop: Shop)
}
