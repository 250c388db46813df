/*
 * Callable wrapper that logs the second-tab-opened analytics event each time it is called.
 */
package ua.com.wl.presentation.screens.shop

import ua.com.wl.analytics.Analytics

internal class ShopTabsLogSecond(
    private val analytics: Analytics,
) {
    operator fun invoke() {
        analytics.logSecondTabOpened()
    }
}
