/*
 * Copies a code to the Compose clipboard and then confirms it with a short toast, which is shown
 * only after setText returns.
 */
package ua.com.wl.presentation.screens.referral.invite.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

/** Puts code on the clipboard and says so with message. */
fun copyToClipboard(clipboardManager: ClipboardManager, code: String, context: Context, message: String) {
    clipboardManager.setText(AnnotatedString(code))
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
