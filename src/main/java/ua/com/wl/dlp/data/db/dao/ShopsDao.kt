/*
 * Declares the Room queries for shops, their chains and the shop-chain link; ShopsDao_Impl carries
 * them out. Lookups by chain and shop use "chainId IS", so a null chain matches shops stored
 * without one. observeShop and getByIdFlow match on id alone. Flow methods emit again on every
 * change to their table, while the suspend ones run once.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain

/** A shop is found by its chain ("account") and its id ("place"). */
@Dao
interface ShopsDao {
    @Query("SELECT * FROM cities_chains_shops LIMIT 1")
    suspend fun getShopChain(): ShopChain?

    @Query("SELECT * FROM shops WHERE chainId IS :chainId AND id = :shopId")
    suspend fun getByAccountAndPlace(chainId: Long?, shopId: Long): Shop?

    @Query("SELECT * FROM shops WHERE chainId IS :chainId AND id = :shopId")
    fun getByAccountAndPlaceFlow(chainId: Long?, shopId: Long): Flow<Shop?>

    /**
     * Not suspending, so it blocks the calling thread; it returns null when no shop matches.
     */
    @Query("SELECT bookingParams FROM shops WHERE chainId IS :chainId AND id = :shopId")
    fun getBookingParamsByAccountAndPlace(chainId: Long?, shopId: Long): BookingParams?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(shop: Shop)

    @Update
    suspend fun update(shop: Shop)

    @Query("SELECT * FROM shops WHERE id = :shopId")
    fun observeShop(shopId: Long): Flow<Shop?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertShopChain(shopChain: ShopChain)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChain(chain: Chain)

    /** The chain of a shop. */
    @Query("SELECT * FROM chains WHERE id = :chainId")
    fun getByIdFlow(chainId: Long): Flow<Chain?>
}
