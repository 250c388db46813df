/*
 * Holds only the injected analytics; each invocation forwards straight to trackShopFifthTab, with
 * no counting or deduplication of repeated calls.
 */
package ua.com.wl.presentation.screens.shop

import ua.com.wl.analytics.Analytics

// Analytics callback for the shop screen's fifth tab.
internal class ShopTabsLogFifth(private val analytics: Analytics) : () -> Unit {
    /**
     * Takes no arguments, so an instance fits any () -> Unit slot; each call records one event.
     */
    override fun invoke() {
        analytics.trackShopFifthTab()
    }
}
