/*
 * Data access for the cart screens. ShopDataModel finds the current shop chain and reads its shop
 * from the database. CartDataModel reads that shop's cart offers and re-reads them on every cart
 * update. PreOrderDataModel sends a pre-order to the API and empties the cart once the order is
 * placed. The sealed event class carries the outcome to OrderAcceptedScreen.
 */
package ua.com.wl.presentation.screens.cart.order_accepted

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import ua.com.wl.dlp.data.api.PreOrdersApi
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest
import ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order.PreOrderStatusEnum
import ua.com.wl.dlp.data.api.responses.orders.pre_order.PreOrderResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.OrdersInteractor
import ua.com.wl.dlp.domain.interactors.ShopInteractor

/** The current shop on the local store. */
class ShopDataModel(private val db: UployalDatabase, private val shopInteractor: ShopInteractor) {
    /**
     * Emits exactly once: the current chain, or null when the lookup fails. It does not follow
     * later changes of shop.
     */
    fun getFlowCurrentShopInfo(): Flow<ShopChain?> = flow { emit(shopInteractor.getShopChain().getOrNull()) }

    /**
     * Emits the stored shop for the chain and shop ids, and again as the database row changes.
     */
    fun observeShop(shopChain: ShopChain) = db.shopsDao().getByAccountAndPlaceFlow(shopChain.chainId, shopChain.shopId)

    suspend fun getCurrentShopChain() = shopInteractor.getShopChain()

    suspend fun getShop(shopChain: ShopChain) = shopInteractor.getShop(shopChain)

    /**
     * Turns a missing current chain into a Failure, so callers get an error instead of a null id.
     */
    suspend fun getCurrentShopId(): Result<Long> = when (val shopChain = getCurrentShopChain().getOrNull()) {
        null -> Result.Failure(IllegalStateException("No current shop"))
        else -> Result.Success(shopChain.shopId)
    }
}

/** The current shop's cart: its offers with their quantities. */
class CartDataModel(private val db: UployalDatabase, private val cartInteractor: CartInteractor) {
    /**
     * onStart emits one Unit, so the cart is read once at collection start and then again after
     * every cart update signal.
     */
    fun getOffersFlowForShop(shopChain: ShopChain): Flow<List<Offer>> =
        cartInteractor.getCartUpdates().onStart { emit(Unit) }.map { db.cartDao().getCartOffers(shopChain.shopId) }

    /**
     * Always returns Success; the offers are read from the database with no error mapping.
     */
    suspend fun getCart(shopChain: ShopChain): Result<List<Offer>?> = Result.Success(db.cartDao().getCartOffers(shopChain.shopId))

    /** Empties the shop's cart. */
    suspend fun clearCart(shopId: Long) =
        db.cartDao().getCartOffers(shopId).forEach { cartInteractor.updateQuantity(shopId, it.id, null) }
}

/** Pre-orders on the backend; one the backend rejects comes back as Rejected. */
class PreOrderDataModel(private val api: PreOrdersApi, private val cartDataModel: CartDataModel, mapper: ErrorsMapper) :
    UseCase(mapper) {
    /**
     * safeCall wraps the request so that failures come back through the mapper. A response with
     * REJECTED status becomes Result.Rejected; anything else, including Success with null data, is
     * passed on unchanged.
     */
    suspend fun createPreOrder(request: PreOrderRequest, preOrderVersion: String?): Result<PreOrderResponse?> =
        safeCall({ api.createPreOrder(request, preOrderVersion)?.data }, null).let {
            if (it.getOrNull()?.status == PreOrderStatusEnum.REJECTED) Result.Rejected else it
        }

    /** The shop's pre-order is placed: its cart is emptied. */
    suspend fun deletePreOrder(shopId: Long): Result<Unit> = safeCall({ cartDataModel.clearCart(shopId) }, null)
}

class ServiceDataModel(private val ordersInteractor: OrdersInteractor) {
    suspend fun saveLastPreOrder(preOrder: LastPreOrder) = ordersInteractor.saveLastPreOrder(preOrder)
}

/**
 * Outcomes of a pre-order request. OrderAcceptedScreen shows a different message for each one.
 */
sealed class OrderAcceptedUiEvent {
    class OpenDelivery(val deliveryType: String) : OrderAcceptedUiEvent()
    class OpenOnlinePayment(val response: PreOrderResponse?, val preOrderVersion: String?) : OrderAcceptedUiEvent()
    class PreOrderAccepted(val isReady: Boolean, val preOrderVersion: String?) : OrderAcceptedUiEvent()
}
