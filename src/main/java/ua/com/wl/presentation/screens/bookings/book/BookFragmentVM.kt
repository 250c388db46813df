/*
 * Keeps the booking screen's state for the consumer's current shop and turns screen events into
 * booking requests. The stored shop-chain pair is read by a cold flow, and shop and chain follow
 * the matching rows through ShopFlatMapLatest and ChainFlatMapLatest. Draft edits go through
 * updateBookingParams into the shop row, and onCreate seeds the bonus balance there. Each event
 * collected in collectUiEvents runs CreateBookingCoroutine, whose helpers report back through
 * uiStateData, bookUiStateData, showWarning and showFailure.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.data.api.responses.consumer.BalanceResponse
import ua.com.wl.dlp.data.db.dao.ShopsDao
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.data.db.entities.shop.updateShopBookingParams
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.presentation.screens.UiState

/**
 * Booking a table at the consumer's current shop: the booking draft (date, time, guests) is kept
 * on the stored shop, whose bookingParams.bonuses is the consumer's bonus balance; the object graph
 * fills the stores, the repository and the context in.
 */
class BookFragmentVM constructor() : StatelessFragmentViewModel(null) {
    /**
     * Reading any lateinit field before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var shopDao: ShopsDao
    lateinit var bookingRepository: BookingRepository
    lateinit var context: Context
    lateinit var consumerInteractor: ConsumerInteractor

    /** The chains are kept with the shops. */
    val chainDao get() = shopDao

    /**
     * Cold flow: each collector (the LiveData, shop, chain) runs its own getShopChain read and
     * gets one value.
     */
    private val shopChainFlow = flow { emit(shopDao.getShopChain()) }
    var shopChainLiveData: LiveData<ShopChain?>? = shopChainFlow.asLiveData()
    /**
     * Null until the LiveData is observed and holds its value, and after onCleared; bookingParams
     * below depends on this.
     */
    val shopChain: ShopChain? get() = shopChainLiveData?.value
    val shop = shopChainFlow.transformLatest { ShopFlatMapLatest(this@BookFragmentVM).invoke(this, it) }
    val chain = shopChainFlow.transformLatest { ChainFlatMapLatest(this@BookFragmentVM).invoke(this, it) }

    val uiEvents = MutableSharedFlow<BookUiEvent>()
    val uiStateData = MutableLiveData<UiState<Unit>>(UiState.IDLE)
    val bookUiStateData = MutableStateFlow<BookUiState?>(null)
    var showWarning: BookWarning? = BookWarning()
    var showFailure: MutableLiveData<Throwable>? = MutableLiveData()
    /** The bonuses the consumer wants to spend on the booking. */
    var bookingBonusesCount by mutableStateOf("0")

    fun requireContext() = context

    /**
     * Null when no shop chain is stored or no shop matches its chainId and shopId.
     */
    suspend fun fetchShop(): Shop? {
        val shopChain = shopDao.getShopChain() ?: return null
        return shopDao.getByAccountAndPlace(shopChain.chainId, shopChain.shopId)
    }

    suspend fun deleteBooking() {
        fetchShop()?.let { shop ->
            shop.bookingParams = null
            shopDao.update(shop)
        }
    }

    fun updateBookingParams(bookingParams: BookingParams) {
        viewModelScope.launch {
            fetchShop()?.let { shop ->
                var newParams = bookingParams
                // Missing fields get defaults before the comparison: params with enabled and count
                // null are compared and stored as enabled = true and count = "0".
                if (newParams.enabled == null) {
                    newParams = newParams.copy(enabled = true)
                }
                if (newParams.count == null) newParams = newParams.copy(count = "0")

                // Params that are equal to the stored ones cause no write.
                if (newParams != shop.bookingParams) {
                    shopDao.update(updateShopBookingParams(shop, newParams))
                }
            }
        }
    }

    /** The draft's bonuses: the consumer's stored bonus balance, once it is there. */
    override fun onCreate(owner: LifecycleOwner) {
        viewModelScope.launch {
            // Suspends until the balance flow yields a BalanceResponse, skipping any other values,
            // and then takes only that first one.
            val balance = consumerInteractor.observeBalance().filterIsInstance<BalanceResponse>().first().balance.toInt()
            updateBookingParams((fetchShop()?.bookingParams ?: BookingParams()).copy(bonuses = balance))
        }
    }

    fun sendUiEvent(event: BookUiEvent) {
        // With no replay and no buffer, an event emitted before collectUiEvents starts collecting
        // is dropped.
        viewModelScope.launch { uiEvents.emit(event) }
    }

    override fun collectUiEvents(owner: LifecycleOwner) {
        viewModelScope.launch {
            // Every event, whatever its type, starts a booking attempt, and events are handled one
            // at a time.
            uiEvents.collect { CreateBookingCoroutine(this@BookFragmentVM).run() }
        }
    }

    val bookingParams: BookingParams?
        get() = shopChain?.let {
            shopDao.getBookingParamsByAccountAndPlace(it.chainId, it.shopId)
        }

    override fun onCleared() {
        super.onCleared()
        shopChainLiveData = null
    }
}
