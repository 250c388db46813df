/*
 * Records a screen-opened analytics event and must be called from a coroutine.
 */
package ua.com.wl.presentation.screens.shop

import ua.com.wl.analytics.Analytics

internal suspend fun ShopScreenAnalyticsEffect(
    analytics: Analytics,
) {
    analytics.logScreenOpened()
}
