/*
 * Wraps ShopTabsBlock in a class whose constructor captures the shop, formatter, configurator,
 * analytics, scroll state and rewards event flow, so Content takes no arguments.
 */
package ua.com.wl.presentation.screens.shop

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow
import ua.com.wl.analytics.Analytics
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.screens.shop.shop_rewards.ShopRewardsUiEvents
import ua.com.wl.utils.CurrencyFormatter

internal class ShopTabsBlockContent(
    private val analytics: Analytics,
    private val shop: Shop,
    private val currencyFormatter: CurrencyFormatter,
    private val configurator: Configurator,
    private val scrollState: ScrollState,
    private val shopRewardsUiEvents: MutableStateFlow<ShopRewardsUiEvents>,
) {
    @Composable
    fun Content() {
        // The screen's scroll state is passed on as shopScreenScrollState, and the mutable rewards
        // flow is shared with the tabs, which can both read and write it.
        ShopTabsBlock(
            analytics = analytics,
            shop = shop,
            currencyFormatter = currencyFormatter,
            configurator = configurator,
            shopScreenScrollState = scrollState,
            shopRewardsUiEvents = shopRewardsUiEvents
        )
    }
}
