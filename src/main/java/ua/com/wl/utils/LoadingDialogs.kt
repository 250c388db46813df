/*
 * Shows AppCompat dialogs and returns them, so the caller keeps the handle; the loading dialog is
 * not cancelable, so only the caller's dismiss() closes it.
 */
package ua.com.wl.utils

import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog

/** A dialog that only spins, until it is dismissed. */
fun showLoadingDialog(context: Context): AlertDialog =
    AlertDialog.Builder(context).setView(ProgressBar(context)).setCancelable(false).show()

/**
 * Cancelable by default and with no negative button; the positive click runs the callback, then
 * the dialog closes.
 */
fun showMaterialDialog(
    context: Context,
    title: String,
    message: String,
    positiveMessage: String,
    onPositiveButtonClick: () -> Unit,
): AlertDialog = AlertDialog.Builder(context).setTitle(title).setMessage(message)
    .setPositiveButton(positiveMessage) { _, _ -> onPositiveButtonClick() }.show()
