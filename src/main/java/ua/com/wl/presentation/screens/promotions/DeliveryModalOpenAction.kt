/*
 * Shows the delivery bottom sheet by setting its shared Compose flag to true. Nothing in this
 * callback ever sets it back to false.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.compose.runtime.MutableState

internal class DeliveryModalOpenAction(
    private val isDeliveryModalBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isDeliveryModalBottomSheet.value = true
    }
}
