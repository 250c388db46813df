/*
 * Wraps a click callback in a function object that forwards each call unchanged.
 */
package ua.com.wl.presentation.screens.card

internal class BarcodeBlockTopBackClickAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
