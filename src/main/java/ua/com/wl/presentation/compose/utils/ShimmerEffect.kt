/*
 * Paints a moving light band behind a placeholder's content.
 */
package ua.com.wl.presentation.compose.utils

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** A light band sweeping across a placeholder, in shape, while its content loads. */
fun Modifier.shimmerEffect(shape: Shape): Modifier = composed {
    // x runs from -300 to 600 pixels in 1200 ms and then restarts. The gradient spans x to x + 300
    // and is brightest in the middle, so at x = 0 the band covers pixels 0 to 300, peaks at 150,
    // and is transparent on either side.
    val x by rememberInfiniteTransition(label = "shimmer").animateFloat(-300f, 600f, infiniteRepeatable(tween(1200)), label = "x")
    background(Brush.linearGradient(listOf(Color.Transparent, Color.White.copy(alpha = 0.5f), Color.Transparent), Offset(x, 0f), Offset(x + 300f, 0f)), shape)
}
