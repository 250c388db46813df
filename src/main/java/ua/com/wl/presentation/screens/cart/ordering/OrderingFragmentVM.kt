/*
 * Drives the ordering screen. The shop and cart flows both start from a single lookup of the
 * current shop chain and switch to that chain's database-backed flows. Delivery type, date and
 * time are not held here: each change is written into the shop's pre-order params through the shop
 * interactor.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderParams
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.applyPreOrderParams
import ua.com.wl.dlp.domain.interactors.ShopInteractor
import ua.com.wl.presentation.screens.cart.order_accepted.CartDataModel
import ua.com.wl.presentation.screens.cart.order_accepted.ShopDataModel
import ua.com.wl.utils.CurrencyFormatter
import ua.com.wl.utils.flowOfNull
import ua.com.wl.utils.formatCalendarDate
import ua.com.wl.utils.formatTime

/** The current shop's cart and the pre-order's delivery type, date and time, kept in the shop's pre-order params. */
class OrderingFragmentVM(
    private val shopDataModel: ShopDataModel,
    private val cartDataModel: CartDataModel,
    private val shopInteractor: ShopInteractor,
    val configurator: Configurator,
    val currencyFormatter: CurrencyFormatter,
) : StatelessFragmentViewModel(null) {

    /**
     * flatMapLatest switches to the shop's database flow once the chain is known. With no chain,
     * it emits a single null.
     */
    val shopFlow: Flow<Shop?> = shopDataModel.getFlowCurrentShopInfo().flatMapLatest { shopChain ->
        if (shopChain != null) shopDataModel.observeShop(shopChain) else flowOfNull()
    }

    /**
     * With no chain, this flow emits nothing, so a collector keeps its initial value (an empty
     * list on the screen).
     */
    val cartFlow: Flow<List<Offer>> = shopDataModel.getFlowCurrentShopInfo().flatMapLatest { shopChain ->
        if (shopChain != null) cartDataModel.getOffersFlowForShop(shopChain) else emptyFlow()
    }

    fun selectDeliveryType(type: PreOrderDeliveryType) = updatePreOrderParams { it.copy(deliveryType = type) }

    /**
     * The date is stored as text from formatCalendarDate, and the time as text from formatTime of
     * the Calendar's Date.
     */
    fun setDateTime(date: Calendar, time: Calendar) =
        updatePreOrderParams { it.copy(date = formatCalendarDate(date), time = formatTime(time.time)) }

    /**
     * Reads the current chain and shop afresh, applies the change to the stored params (or to
     * default params when none exist yet) and writes the shop back. If the chain or shop is
     * missing, it returns without writing anything.
     */
    private fun updatePreOrderParams(change: (PreOrderParams) -> PreOrderParams) {
        viewModelScope.launch {
            val shopChain = shopDataModel.getCurrentShopChain().getOrNull() ?: return@launch
            val shop = shopDataModel.getShop(shopChain).getOrNull() ?: return@launch
            shopInteractor.updateShop(shop.applyPreOrderParams(change(shop.preOrderParams ?: PreOrderParams())))
        }
    }
}
