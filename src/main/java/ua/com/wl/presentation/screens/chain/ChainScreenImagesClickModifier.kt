/*
 * Builds a modifier that adds a ripple-free click to the modifier it is given. The click opens the
 * images dialog through shared MutableState objects. Those states are read when the click happens,
 * not during composition, so later changes to the image list take effect without recomposing this
 * modifier.
 */
package ua.com.wl.presentation.screens.chain

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Suppress("ClassName", "FunctionName")
class ChainScreenImagesClickModifier(
    private val enabled: Boolean,
    private val images: MutableState<List<String>>,
    private val showImagesDialog: MutableState<Boolean>
) : @Composable (Modifier) -> Modifier {
    @Composable
    override operator fun invoke(modifier: Modifier): Modifier {
        // then appends the click after the caller's modifiers, so the caller's padding and size
        // also set the clickable area.
        return modifier.then(
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled
            ) {
                // The images dialog only opens when there is something to show
                if (images.value.isNotEmpty()) {
                    // Only sets the flag to true. Closing the dialog is left to whoever else holds
                    // the same state.
                    showImagesDialog.value = true
                }
            }
        )
    }
}
