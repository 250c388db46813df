/*
 * Keeps the cart in Room and announces each write through a shared flow. updateQuantity and
 * addCartItem move to the IO dispatcher through runQuery, run their write inside runUpdate so that
 * cartUpdates emits after it, and go through safeCall so an error comes back as a Result.
 * addCartItem writes only after the pre-order checks in checkAndUpdate pass.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.Cart
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.CartItemReadStatus
import ua.com.wl.dlp.domain.interactors.ExecuteResult

/**
 * The cart on the local store. Its pieces are the extensions beside it (fetchCart, findCartItem,
 * getSingleAddressIfOnlyOneExists, incPreOrderCounter); every cart write announces itself on
 * getCartUpdates().
 */
class CartInteractorImpl(val db: UployalDatabase, mapper: ErrorsMapper = ErrorsMapper()) :
    UseCase(mapper), CartInteractor {

    /**
     * Created with no replay and no buffer. emit suspends until every current collector has taken
     * the value; with no collectors it returns at once, and a collector that subscribes later does
     * not see earlier writes.
     */
    private val cartUpdates = MutableSharedFlow<Unit?>()

    /**
     * Exposed as a read-only SharedFlow, so only this class emits.
     */
    override fun getCartUpdates(): SharedFlow<Unit?> = cartUpdates

    /** A null or non-positive quantity takes the offer out of the cart. */
    override suspend fun updateQuantity(shopId: Long, productId: Long, quantity: Float?): ExecuteResult =
        safeCall({
            runQuery {
                // If the delete or insert throws, the emit in runUpdate is skipped and safeCall
                // returns a Failure, so observers only hear about writes that finished.
                runUpdate {
                    // Example: quantity 0.5 inserts Cart(shopId, productId, 0.5), while null, 0 or
                    // -1 deletes the row.
                    if (quantity == null || quantity <= 0f) {
                        db.cartDao().delete(shopId, productId)
                    } else {
                        db.cartDao().insert(Cart(shopId, productId, quantity))
                    }
                }
            }
        }, null)

    /** Emits the offer's cart row, null while it is not in the cart. */
    override fun observeCartItem(shopId: Long, productId: Long): Flow<CartItemReadStatus?> =
        db.cartDao().observeCart(shopId, productId)

    /** Adds quantity (one piece when null) of a pre-orderable offer to the shop's cart. */
    override suspend fun addCartItem(shopId: Long, productId: Long, quantity: Float?): ExecuteResult =
        safeCall({ runQuery { incPreOrderCounter(shopId, productId, quantity) } }, null)

    /**
     * Runs block on the IO dispatcher; runUpdate's emit inside it also runs there.
     */
    internal suspend fun <T> runQuery(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    /** Reads in one transaction. */
    internal suspend fun <T> runLookup(block: suspend () -> T): T = db.withTransaction { block() }

    /** Writes, then tells the cart's observers. */
    internal suspend fun <T> runUpdate(block: suspend () -> T): T = block().also { cartUpdates.emit(Unit) }

    /**
     * The offers that the shop's cart rows point to, read through the cart DAO.
     */
    internal suspend fun cartOffersLookup(shopId: Long): List<Offer> = db.cartDao().getCartOffers(shopId)

    /** How many pre-orderable offers the shop has. */
    internal suspend fun countPreOrderableOffers(shopId: Long): Int = db.offersDao().countPreOrderable(shopId)

    /** Runs update only when the shop has pre-orderable offers and the offer is one of them. */
    internal suspend fun checkAndUpdate(
        shopCheck: suspend () -> Int,
        offerCheck: suspend () -> Boolean,
        update: suspend () -> Unit,
    ) {
        // && short-circuits: offerCheck runs only when shopCheck is positive. For a shop with 0
        // pre-orderable offers, neither the offer query nor the write runs.
        if (shopCheck() > 0 && offerCheck()) update()
    }
}
