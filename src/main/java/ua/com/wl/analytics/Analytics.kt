/*
 * Turns each named app event into a debug log line; every public method passes a fixed event
 * string to log.
 */
package ua.com.wl.analytics

import android.util.Log

/** The app's analytics events. No analytics service here: each event is logged. */
class Analytics {
    /**
     * Writes at debug level with tag "Analytics", so events appear only in logcat, and returns
     * Log.d's int result.
     */
    private fun log(event: String) = Log.d("Analytics", event)

    fun logScreenOpened() = log("screen_opened")
    fun logFirstTabOpened() = log("first_tab_opened")
    fun logSecondTabOpened() = log("second_tab_opened")
    fun trackShopFourthTab() = log("shop_fourth_tab")
    fun trackShopFifthTab() = log("shop_fifth_tab")
    fun logImagesOpened() = log("images_opened")
    fun logInviteViaViber() = log("invite_via_viber")
    fun logInviteViaTelegram() = log("invite_via_telegram")
    fun logInviteViaWhatsapp() = log("invite_via_whatsapp")
    fun logShareQrCode() = log("share_qr_code")
    fun logShareInvite() = log("share_invite")
}
