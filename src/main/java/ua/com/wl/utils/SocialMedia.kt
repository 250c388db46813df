/*
 * Names messenger apps by package id and icon, and shares plain text through the system.
 */
package ua.com.wl.utils

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import io.uployal.express.R

/** The messengers an invite can go to directly: their app's package and icon. */
enum class SocialMedia(val packageName: String, @DrawableRes val icon: Int) {
    /**
     * packageName is the Android package id by which that app can be found or targeted.
     */
    VIBER("com.viber.voip", R.drawable.ic_placeholder),
    TELEGRAM("org.telegram.messenger", R.drawable.ic_placeholder),
    INSTAGRAM("com.instagram.android", R.drawable.ic_placeholder),
    WHATSAPP("com.whatsapp", R.drawable.ic_placeholder),
    FACEBOOK_MESSENGER("com.facebook.orca", R.drawable.ic_placeholder),
    FACEBOOK("com.facebook.katana", R.drawable.ic_placeholder),
}

/** Offers text to any app that takes plain text. */
fun Context.shareText(text: String) {
    // createChooser with a null title always shows the picker, even when one app is the default
    // for text/plain.
    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
}
