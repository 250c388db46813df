/*
 * Calls BarcodeDialog with the stored format and contents when invoked from composition.
 * onDismissRequest is passed as the dialog's close callback.
 */
package ua.com.wl.presentation.screens.card

import androidx.compose.runtime.Composable

import ua.com.wl.data.properties.Configurator

internal class BarcodeDialogRecompose(
    private val barcodeFormat: Configurator.BarcodeFormat,
    private val barcodeContents: String,
    private val onDismissRequest: () -> Unit
) {
    @Composable
    operator fun invoke() {
        BarcodeDialog(
            format = barcodeFormat,
            value = barcodeContents,
            onClose = onDismissRequest
        )
    }
}
