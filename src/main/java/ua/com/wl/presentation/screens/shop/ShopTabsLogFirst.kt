/*
 * Callable wrapper that logs the first-tab-opened analytics event on each call.
 */
package ua.com.wl.presentation.screens.shop

import ua.com.wl.analytics.Analytics

internal class ShopTabsLogFirst(
    private val analytics: Analytics,
) {
    operator fun invoke() {
        analytics.logFirstTabOpened()
    }
}
