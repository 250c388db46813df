/*
 * Adapts the barcode-dialog opener into a function object that runs on click.
 */
package ua.com.wl.presentation.screens.card

internal class BarcodeBlockTopFrontClickAction(
    private val openBarcodeDialog: () -> Unit
) : () -> Unit {
    override fun invoke() {
        openBarcodeDialog()
    }
}
