/*
 * Makes a modifier clickable with no ripple or other indication, sending each click to
 * openBarcodeDialog through BarcodeBlockTopFrontClickAction. When enabled is false, clicks are
 * ignored.
 */
package ua.com.wl.presentation.screens.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class BarcodeBlockTopFrontNoRippleClickable(
    private val enabled: Boolean,
    private val openBarcodeDialog: () -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps the same interaction source between recompositions, so press tracking is
        // not reset.
        val interactionSource = remember { MutableInteractionSource() }

        return modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = BarcodeBlockTopFrontClickAction(openBarcodeDialog)
            )
    }
}
