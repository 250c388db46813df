/*
 * ViewModel that places a pre-order for the current shop's cart and turns the server's answer into
 * a navigation event. The shop and cart flows follow the current shop chain and switch when it
 * changes. createPreOrder loads the shop and cart, sends the request on the IO dispatcher, and
 * reports loading, idle or failure through preOrderState. On success it stores the last pre-order
 * and emits an event. Events pass through a shared flow into the uiEvent LiveData, but only after
 * onCreate has started collecting them.
 */
package ua.com.wl.presentation.screens.cart.order_accepted

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.setOrPost
import ua.com.wl.data.extensions.preOrderMinDelay
import ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order.PreOrderStatusEnum
import ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order.payment.PreOrderPaymentMethodEnum
import ua.com.wl.dlp.data.api.responses.orders.pre_order.PreOrderResponse
import ua.com.wl.dlp.data.db.entities.embedded.shop.createPreOrderRequest
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.domain.Result
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.utils.CurrencyFormatter
import ua.com.wl.utils.flowOfNull
import ua.com.wl.utils.formatTime
import ua.com.wl.utils.isFutureDateTime
import ua.com.wl.utils.minutesFromNow

class OrderAcceptedFragmentVM protected constructor() : StatelessFragmentViewModel(null) {

    /**
     * These lateinit models must be assigned before the lazy flows are first read or any method
     * here runs; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var shopDataModel: ShopDataModel

    lateinit var cartDataModel: CartDataModel

    lateinit var preOrderDataModel: PreOrderDataModel

    lateinit var serviceDataModel: ServiceDataModel

    lateinit var currencyFormatter: CurrencyFormatter

    /**
     * With no replay or buffer, an event emitted before collectUiEvents subscribes is dropped.
     */
    private val _uiEvent = MutableSharedFlow<OrderAcceptedUiEvent>()

    val uiEvent = MutableLiveData<OrderAcceptedUiEvent>()

    val preOrderState = MutableLiveData<UiState<*>>()

    val shopFlow: Flow<Shop?> by lazy {
        // flatMapLatest cancels the previous shop observation whenever the current chain changes,
        // and a null chain yields a null shop.
        shopDataModel.getFlowCurrentShopInfo().flatMapLatest { shopChain ->
            if (shopChain != null) {
                shopDataModel.observeShop(shopChain)
            } else {
                flowOfNull()
            }
        }
    }

    val cartFlow: Flow<List<Offer>> by lazy {
        shopDataModel.getFlowCurrentShopInfo().flatMapLatest { shopChain ->
            if (shopChain != null) {
                cartDataModel.getOffersFlowForShop(shopChain)
            } else {
                // emptyFlow emits nothing, so a null chain gives collectors no list at all rather
                // than an empty one.
                emptyFlow()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        collectUiEvents()
    }

    private fun collectUiEvents() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            _uiEvent.collectLatest { event -> uiEvent.value = event }
        }
    }

    fun sendUiEvent(event: OrderAcceptedUiEvent) {
        viewModelScope.launch { _uiEvent.emit(event) }
    }

    fun createPreOrder(isReady: Boolean) {
        viewModelScope.launch {
            val shop = fetchShop() ?: return@launch
            val preOrderParams = shop.preOrderParams ?: return@launch
            val cart = fetchCart() ?: return@launch
            // The ready time is one minute past the shop's minimum delay. For example, a delay of
            // 15 gives a time 16 minutes from now. A missing shop, params or cart ends the launch
            // quietly, without touching preOrderState.
            val minCurrentTime = formatTime(minutesFromNow(shop.preOrderMinDelay(null) + 1))
            val preOrderVersion = shop.permissions?.preOrderVersion?.name

            // Loading is set before the IO call so the UI shows progress for the whole request.
            preOrderState.setOrPost(UiState.Loading(false))
            withContext(Dispatchers.IO) {
                val request = createPreOrderRequest(cart, shop.id, preOrderParams, minCurrentTime)
                preOrderDataModel.createPreOrder(request, preOrderVersion)
            }.onRejected {
                // A rejected request returns the state to IDLE instead of reporting a Failure.
                preOrderState.setOrPost(UiState.IDLE)
            }.onSuccess { response ->
                savePreOrder(response)
                if (response?.params?.deliveryType?.value == PreOrderDeliveryType.DELIVERY.value) {
                    sendUiEvent(OrderAcceptedUiEvent.OpenDelivery(response!!.params!!.deliveryType!!.value))
                } else {
                    // For any method other than ONLINE, including a null method, the flow falls
                    // through to PreOrderAccepted, which carries the isReady flag.
                    val event = when (response?.params?.paymentMethod) {
                        PreOrderPaymentMethodEnum.ONLINE -> OrderAcceptedUiEvent.OpenOnlinePayment(response, preOrderVersion)
                        else -> OrderAcceptedUiEvent.PreOrderAccepted(isReady, preOrderVersion)
                    }
                    sendUiEvent(event)
                }
            }.onFailure { error ->
                preOrderState.setOrPost(UiState.Failure(error))
            }
        }
    }

    fun deletePreOrder() {
        viewModelScope.launch {
            // If the shop id cannot be loaded, nothing is deleted and no error is reported.
            fetchCurrentShopId { shopId -> preOrderDataModel.deletePreOrder(shopId) }
        }
    }

    private fun savePreOrder(preOrderResponse: PreOrderResponse?) {
        viewModelScope.launch {
            // A response without readyAt is not saved at all.
            val response = preOrderResponse?.takeIf { it.readyAt != null }
            if (response != null) {
                val preOrderId = response.id
                val readyAt = response.readyAt!!
                val isOnlineOrder = response.params?.paymentMethod == PreOrderPaymentMethodEnum.ONLINE
                // An order counts as unfinished only if it has a number, is neither REJECTED nor
                // CLOSED, and its readyAt is still in the future.
                val isUnfinishedOrder = response.number != null &&
                        response.status != PreOrderStatusEnum.REJECTED &&
                        response.status != PreOrderStatusEnum.CLOSED &&
                        isFutureDateTime(response.readyAt)
                // Every saved pre-order uses the fixed id 1L.
                serviceDataModel.saveLastPreOrder(
                    LastPreOrder(1L, preOrderId, readyAt, isOnlineOrder, isUnfinishedOrder, true)
                )
            }
        }
    }

    private suspend fun fetchCart(): List<Offer>? {
        // A failure at either lookup step produces null, and createPreOrder then stops.
        val shopChain = shopDataModel.getCurrentShopChain().getOrNull() ?: return null
        return cartDataModel.getCart(shopChain).getOrNull()
    }

    private suspend fun fetchShop(): Shop? {
        val shopChain = shopDataModel.getCurrentShopChain().getOrNull() ?: return null
        return shopDataModel.getShop(shopChain).getOrNull()
    }

    // Runs the block with the current shop id once it has been loaded successfully.
    private suspend fun <T> fetchCurrentShopId(block: suspend (Long) -> Result<T>) {
        // The Result returned by the block is discarded.
        shopDataModel.getCurrentShopId().onSuccessSuspend { shopId -> block(shopId) }
    }
}
