/*
 * Declares the Room queries over the cart table, where each row is keyed by a shop id and an offer
 * id and holds a fractional quantity. The queries cover single-row reads and a flow that re-emits
 * when the cart changes. They also cover an insert-or-increment of the quantity, plain insert and
 * delete, and a join that returns a shop's cart lines as Offer objects.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.Cart

@Dao
interface CartDao {
    @Query("SELECT * FROM cart WHERE shopId = :shopId AND offerId = :offerId")
    suspend fun findCart(shopId: Long, offerId: Long): Cart

    @Query("SELECT * FROM cart WHERE shopId = :shopId AND offerId = :offerId")
    fun observeCart(shopId: Long, offerId: Long): Flow<Cart?>

    /** Adds weight (1 when null) to the offer's quantity, starting from 0. */
    @Query(
        "INSERT OR REPLACE INTO cart (shopId, offerId, quantity) VALUES (:shopId, :offerId, " +
            "IFNULL((SELECT quantity FROM cart WHERE shopId = :shopId AND offerId = :offerId), 0) + IFNULL(:weight, 1))"
    )
    suspend fun addOrUpdateOffer(shopId: Long, offerId: Long, weight: Float?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(cart: Cart)

    @Query("DELETE FROM cart WHERE shopId = :shopId AND offerId = :offerId")
    suspend fun delete(shopId: Long, offerId: Long)

    /**
     * The inner join keeps only cart rows whose offerId matches an offers row, and fills the Offer
     * quantity from cart.quantity.
     */
    @Query(
        "SELECT offers.id, offers.shopId, offers.name, offers.price, offers.isPreOrderable, cart.quantity " +
            "FROM cart INNER JOIN offers ON offers.id = cart.offerId WHERE cart.shopId = :shopId"
    )
    suspend fun getCartOffers(shopId: Long): List<Offer>
}
