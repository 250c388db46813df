/*
 * Loads shops, chains, schedules, menus and the native city from ShopsApi and CatalogApi, and
 * keeps them locally. Fetched shops go through store, which reads the row already stored under the
 * same chainId and id before inserting. saveShop marks a shop current by writing a ShopChain row;
 * observeShopChains later reads that row to follow the shop. Boolean filters go through takeIf {
 * it }, so they are either true or null.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.preferences.AppPreferences.Companion.NATIVE_CITY
import ua.com.wl.data.preferences.AppPreferences.Companion.SETTINGS
import ua.com.wl.dlp.data.api.CatalogApi
import ua.com.wl.dlp.data.api.ShopsApi
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.responses.consumer.SettingsResponse
import ua.com.wl.dlp.data.api.responses.shop.CityResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.ShopsInteractor

/**
 * Shops go to the database, keeping the consumer's own pre-order and booking params of a shop
 * already stored; the native city goes to AppPreferences. A false flag filter is not sent: it
 * means any.
 */
class ShopsInteractorImpl(
    mapper: ErrorsMapper,
    private val api: ShopsApi,
    private val catalogApi: CatalogApi,
    private val db: UployalDatabase,
    private val preferences: AppPreferences,
) : UseCase(mapper), ShopsInteractor {
    /**
     * Paging starts at page, not always at 1. Each key is sent as page with config.pageSize, and
     * paged shops are not written to the database.
     */
    override fun pageShops(
        region: Long?, city: Long?, sort: String, search: String?, tags: String?, isFavoriteOnly: Boolean,
        isOpenNow: Boolean, hasPreOrder: Boolean, hasDelivery: Boolean, page: Int, config: PagingConfig,
        chainId: Long?,
    ): Flow<PagingData<Shop>> = pages(config, page) {
        data {
            api.getShops(
                filters(
                    "region_id" to region, "city_id" to city, "ordering" to sort, "name__contains" to search,
                    "tags__in" to tags, "is_favorite" to isFavoriteOnly.takeIf { it }, "is_open_now" to isOpenNow.takeIf { it },
                    "has_pre_order" to hasPreOrder.takeIf { it }, "has_delivery" to hasDelivery.takeIf { it },
                    "page" to it, "page_size" to config.pageSize, "chain_id" to chainId,
                )
            )
        }
    }

    override fun observeShop(shopId: Long): Flow<Shop?> = db.shopsDao().observeShop(shopId)

    /**
     * Only a non-null shop is stored, through store.
     */
    override suspend fun loadShopDetails(shopId: Long) = data { api.getShop(shopId) }.onSuccessSuspend { it?.let { store(it) } }

    override suspend fun loadChain(chainId: Long) = data { api.getChain(chainId) }.onSuccessSuspend { it?.let { db.shopsDao().insertChain(it) } }

    /**
     * When the store has no such chain, loads it from the backend, which also inserts it, and
     * emits getOrNull of that load instead.
     */
    override fun observeChain(chainId: Long) = db.shopsDao().getByIdFlow(chainId).map { it ?: loadChain(chainId).getOrNull() }

    /**
     * The schedules are saved only if the shop is already stored. A stored shop with no
     * permissions gets a default ShopPermissions carrying them.
     */
    override suspend fun loadShopSchedule(shopId: Long) = data { api.getShopSchedule(shopId) }.onSuccessSuspend { schedules ->
        observeShop(shopId).first()?.let {
            db.shopsDao().update(it.copy(permissions = (it.permissions ?: ShopPermissions()).copy(preOrderSchedules = schedules)))
        }
    }

    /** The shop's offers, into the store. */
    override suspend fun loadShopMenu(shopId: Long) = data { catalogApi.getOffers(filters("shop_id" to shopId, "page_size" to MENU_SIZE)) }
        .onSuccessSuspend { offers -> db.offersDao().insert(offers?.results.orEmpty().map { it.toOffer() }) }

    /**
     * Uses limit and skip rather than page, and every shop in the result is stored.
     */
    override suspend fun loadNearbyShops(region: Long?, city: Long?, sort: String, isFavoriteOnly: Boolean, limit: Int, skip: Int) =
        storeShops(
            "region_id" to region, "city_id" to city, "ordering" to sort, "is_favorite" to isFavoriteOnly.takeIf { it },
            "limit" to limit, "skip" to skip,
        )

    /**
     * Unlike the flags, status and the three text filters are always passed as given.
     */
    override suspend fun searchShops(
        region: Long?, city: Long?, isOpenNow: Boolean, status: Int, limit: Int, name: String, phone: String,
        address: String, hasDelivery: Boolean, hasPreOrder: Boolean, isFavorite: Boolean,
    ) = storeShops(
        "region_id" to region, "city_id" to city, "is_open_now" to isOpenNow.takeIf { it }, "status" to status,
        "limit" to limit, "name__contains" to name, "phone__contains" to phone, "address__contains" to address,
        "has_delivery" to hasDelivery.takeIf { it }, "has_pre_order" to hasPreOrder.takeIf { it },
        "is_favorite" to isFavorite.takeIf { it },
    )

    /**
     * Follow, unfollow and rate only call the backend; nothing local changes.
     */
    override suspend fun followShop(shopId: Long) = data { api.followShop(shopId) }

    override suspend fun unfollowShop(shopId: Long) = data { api.unfollowShop(shopId) }

    override suspend fun rateShop(shopId: Long, comment: String) = data { api.rateShop(shopId, mapOf("comment" to comment)) }

    /** Stores shop as the consumer's current one, and loads its chain. */
    override suspend fun saveShop(shop: Shop) {
        // Inserted as given, not through store, so the pre-order and booking params the shop
        // itself carries are the ones saved.
        db.shopsDao().insert(shop)
        // This ShopChain row names the shop as the current one; its chainId may be null.
        db.shopsDao().insertShopChain(ShopChain(shop.chainId, shop.id))
        // A chain is loaded only for a non-null chainId. Its result is dropped, so a failed load
        // still leaves the shop saved.
        shop.chainId?.let { loadChain(it) }
    }

    /** True while the consumer's city or the native city is not known. */
    override fun isNativeCity(): Boolean {
        // No native city stored gives true.
        val nativeCity = preferences.get<CityResponse>(NATIVE_CITY, CityResponse::class.java) ?: return true
        val city = preferences.get<SettingsResponse>(SETTINGS, SettingsResponse::class.java)?.cityId
        // Example: native city id 5 and settings cityId 5 give true, cityId 8 gives false, and no
        // settings or no cityId give true.
        return city == null || city == nativeCity.id
    }

    /**
     * Only a successful load is written to the preferences, under NATIVE_CITY.
     */
    override suspend fun loadNativeCity() = data { api.getNativeCity() }.onSuccess { preferences.put(NATIVE_CITY, it) }

    /** The current shop; none for a retail-city app outside its native city, whose shops are all there. */
    override fun observeShopChains(isNativeCity: Boolean, isRetailCity: Boolean): Flow<Shop?> =
        if (isRetailCity && !isNativeCity) flowOf(null)
        else flow { emit(db.shopsDao().getShopChain()) }.flatMapLatest { it?.let { observeShop(it.shopId) } ?: flowOf(null) }

    /**
     * Each shop of the result is stored one at a time through store.
     */
    private suspend fun storeShops(vararg query: Pair<String, Any?>) =
        data { api.getShops(filters(*query)) }.onSuccessSuspend { shops -> shops?.results?.forEach { store(it) } }

    private suspend fun store(shop: Shop) {
        // Looked up by chainId and id; with no stored row both params end up null.
        val stored = db.shopsDao().getByAccountAndPlace(shop.chainId, shop.id)
        db.shopsDao().insert(shop.copy(preOrderParams = stored?.preOrderParams, bookingParams = stored?.bookingParams))
    }

    private companion object {
        /**
         * The menu is fetched as a single page of up to 1000 offers.
         */
        const val MENU_SIZE = 1000
    }
}
