/*
 * Chooses which shop tab body to render for a pager page by matching that page's tab title against
 * localized string resources. The titles in tabs must equal the strings for the current locale, or
 * no branch matches and the page renders empty. Each branch passes the shop plus only the
 * dependencies that tab needs.
 */
package ua.com.wl.presentation.screens.shop

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.uployal.express.R
import kotlinx.coroutines.flow.MutableStateFlow
import ua.com.wl.analytics.Analytics
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.screens.shop.shop_rewards.ShopRewardsUiEvents
import ua.com.wl.utils.CurrencyFormatter

internal class ShopTabContent(
    private val tabs: List<String>,
    private val shop: Shop,
    private val configurator: Configurator,
    private val currencyFormatter: CurrencyFormatter,
    private val analytics: Analytics,
    private val shopRewardsUiEvents: MutableStateFlow<ShopRewardsUiEvents>,
) {
    @Composable
    fun PagerScope.Content(page: Int) {
        // getOrNull gives null for a page index beyond the list, which falls through to else, so
        // an extra page renders nothing.
        when (tabs.getOrNull(page)) {
            // Branches are checked in order, so if two resources resolved to the same text, the
            // earlier tab would win.
            stringResource(id = R.string.SCHEDULE) -> {
                ShopScheduleTab(
                    shop = shop,
                    configurator = configurator
                )
            }

            stringResource(id = R.string.DELIVERY_SUM) -> {
                ShopDeliverySumTab(
                    shop = shop,
                    currencyFormatter = currencyFormatter
                )
            }

            stringResource(id = R.string.REWARDS) -> {
                ShopRewardsTab(
                    analytics = analytics,
                    shop = shop,
                    shopRewardsUiEvents = shopRewardsUiEvents
                )
            }

            stringResource(id = R.string.CONTACTS) -> {
                ShopContactsTab(
                    shop = shop,
                    analytics = analytics
                )
            }

            // The about tab reads its host URL from the configurator under the DLP_HOST_URL key
            // and passes the given default when that key has no value.
            stringResource(id = R.string.ABOUT_US) -> {
                ShopAboutUsTab(
                    shop = shop,
                    dlpHostUrl = configurator.getString("DLP_HOST_URL", "")
                )
            }

            else -> Unit
        }
    }
}
