/*
 * Holds only the injected analytics; each invocation forwards straight to trackShopFourthTab, with
 * no counting or deduplication of repeated calls.
 */
package ua.com.wl.presentation.screens.shop

import ua.com.wl.analytics.Analytics

// Analytics callback for the shop screen's fourth tab.
internal class ShopTabsLogFourth(private val analytics: Analytics) : () -> Unit {
    /**
     * Takes no arguments, so an instance fits any () -> Unit slot; each call records one event.
     */
    override fun invoke() {
        analytics.trackShopFourthTab()
    }
}
