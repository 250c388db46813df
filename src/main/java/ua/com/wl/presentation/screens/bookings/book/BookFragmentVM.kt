package ua.com.wl.presentation.screens.bookings.book

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.updateShopBookingParams

class BookFragmentVM protected constructor() : StatelessFragmentViewModel(null) {
    suspend fun fetchShop(): Shop? {
        // Returns null if no shop chain is stored or no shop matches its chain and shop ids.
        val chain = shopDao.getShopChain().dataOrNull() ?: return null
        return shopDao.getByAccountAndPlace(chain.chainId, chain.shopId).dataOrNull()
    }

    /**
     * Clears booking params on the stored shop; does nothing when no shop is found.
     */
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
                // Missing fields get defaults before comparing, e.g. enabled = null and count =
                // null become true and "0".
                if (newParams.enabled == null) {
                    newParams = newParams.copy(enabled = true)
                }
                if (newParams.count == null) newParams = newParams.copy(count = "0")

                // Params support copy, so this is a value comparison; identical params skip the
                // database write.
                if (newParams != shop.bookingParams) {
                    shopDao.update(updateShopBookingParams(shop, newParams))
                }
            }
        }
    }

    fun sendUiEvent(event: BookUiEvent) {
        viewModelScope.launch { uiEvents.emit(event) }
    }

    override fun collectUiEvents(owner: LifecycleOwner) {
        viewModelScope.launch {
            uiEvents.collect()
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
