/*
 * Supplies ShopScreen with one shop. It observes the stored shop for the id taken from extras and,
 * on creation, asks ShopsInteractor to load that shop's details.
 */
package ua.com.wl.presentation.screens.shop

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ua.com.wl.analytics.Analytics
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.screens.shop.shop_rewards.ShopRewardsUiEvents
import ua.com.wl.utils.CurrencyFormatter

/** The shop of extras' "shop_id" from the store, loaded from the backend when the screen opens. */
class ShopFragmentVM(
    extras: Bundle,
    shopsInteractor: ShopsInteractor,
    val configurator: Configurator,
    val currencyFormatter: CurrencyFormatter,
    val analytics: Analytics,
) : StatelessFragmentViewModel(null) {

    interface Factory : ExtraAssistedStatelessViewModelFactory<ShopFragmentVM>

    /**
     * Bundle.getLong returns 0 when the key is absent, so a missing shop_id means shop 0 is
     * observed and loaded.
     */
    private val shopId = extras.getLong("shop_id")

    val shop = shopsInteractor.observeShop(shopId)

    /**
     * This starts at IDLE, and ShopScreen passes the mutable flow on to its tab block.
     */
    val shopRewardsUiEvents = MutableStateFlow(ShopRewardsUiEvents.IDLE)

    init {
        /**
         * The load runs once per view model rather than once per composition, so recomposing the
         * screen does not reload the shop.
         */
        viewModelScope.launch { shopsInteractor.loadShopDetails(shopId) }
    }
}
