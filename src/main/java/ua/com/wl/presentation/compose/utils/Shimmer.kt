/*
 * Pulses a placeholder's opacity while it loads.
 */
package ua.com.wl.presentation.compose.utils

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer

/** A loading placeholder's pulse, clipped to shape. */
fun Modifier.shimmer(shape: Shape): Modifier = composed {
    // Alpha climbs from 0.4 to 1 in 800 ms and falls back over another 800 ms, forever. Reading it
    // inside graphicsLayer's block updates only the layer each frame, not the composition.
    val alpha by rememberInfiniteTransition(label = "shimmer")
        .animateFloat(0.4f, 1f, infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "shimmer")
    graphicsLayer {
        this.alpha = alpha
        this.shape = shape
        clip = true
    }
}
