/*
 * Builds a tel: URI from the first comma-separated business phone and hands it to an ACTION_VIEW
 * activity, returning quietly on missing data or no handler.
 */
package ua.com.wl.presentation.screens.card

import android.content.Context
import android.content.Intent
import android.net.Uri
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs

fun callBusinessPhone(businessInfo: BusinessInfoPrefs?, context: Context) {
    // Trimming precedes splitting: " 12, 34 " becomes "12" then " 34", so "12" is dialled; a blank
    // first entry returns early.
    businessInfo?.getPhones()?.trim()?.split(",")?.get(0)?.let {
        if (it.isEmpty()) return
        val phone = "tel:$it"
        val callIntent = Intent(Intent.ACTION_VIEW)
        callIntent.data = Uri.parse(phone)
        try {
            context.startActivity(callIntent)
        } catch (exception: Exception) {
            // No app can handle the intent
        }
    }
}
