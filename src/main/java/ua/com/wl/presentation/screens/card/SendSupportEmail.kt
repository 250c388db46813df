/*
 * Assembles a plain-text support email to the business's first listed address, with the app
 * version, profile fields and device details in the body. It sends the message through a chooser
 * built on an intent pinned to one mail package, and ignores any launch failure.
 */
package ua.com.wl.presentation.screens.card

import android.content.Context
import android.content.Intent
import android.os.Build
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs

fun sendSupportEmail(
    businessInfo: BusinessInfoPrefs?,
    profile: Profile?,
    context: Context,
    appVersion: String
) {
    // Only the first comma-separated address is used; a null businessInfo gives a null address,
    // which is still placed in the recipient array.
    val email = businessInfo?.getEmails()?.trim()?.split(",")?.get(0)
    val mailBody = StringBuilder()
    val clientEmail = profile?.email
    val clientFullName = profile?.fullName
    val clientPhone = profile?.phone
    mailBody.appendLine("Additional info.")
    mailBody.appendLine("mobile_app_version:$appVersion")
    mailBody.appendLine("full_name: $clientFullName")
    // Email is added only when non-empty, whereas a null name or phone is written as the text
    // null.
    if (clientEmail?.isNotEmpty() == true) mailBody.appendLine("email:$clientEmail")
    mailBody.appendLine("mobile_phone: $clientPhone").appendLine("mobile_phone_info:")
        .appendLine("model: ${Build.MANUFACTURER + " " + Build.MODEL}")
        .appendLine("operation_system: ANDROID")
        .appendLine("os_version: SDK level: ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})")
    val description = mailBody.toString()
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    intent.putExtra(Intent.EXTRA_TEXT, description)
    intent.setPackage("com.google.android.gm")
    val mailIntent = Intent.createChooser(intent, null)
    try {
        context.startActivity(mailIntent)
    } catch (e: Exception) {
        // No app can handle the intent
    }
}
