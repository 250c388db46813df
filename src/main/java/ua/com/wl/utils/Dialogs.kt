/*
 * Shows a platform AlertDialog whose positive button calls the given callback; the negative button
 * has no listener, so it only closes the dialog.
 */
package ua.com.wl.utils

import android.app.AlertDialog
import android.content.Context
import io.uployal.express.R

/** Tells a guest that this needs registration; its sign-up button ends the guest session (onLogOutButtonClick). */
fun showLoginWithoutDialog(context: Context, onLogOutButtonClick: () -> Unit) {
    AlertDialog.Builder(context)
        .setMessage(R.string.LOGIN_WITHOUT_REGISTRATION_DIALOG_TITLE)
        .setPositiveButton(R.string.LOGIN) { _, _ -> onLogOutButtonClick() }
        .setNegativeButton(R.string.CANCEL_BUTTON_ALTERNATIVE, null)
        .show()
}
