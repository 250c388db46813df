package ua.com.wl.presentation.screens.card

/**
 * Forwards each tap to openBarcodeDialog unchanged, with no extra handling.
 */
private class BarcodeBlockTopFrontClickAction(
    private val openBarcodeDialog: () -> Unit
) : () -> Unit {
    override fun invoke() {
        openBarcodeDialog()
    }
}
