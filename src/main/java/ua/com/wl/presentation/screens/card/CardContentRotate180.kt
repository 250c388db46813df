/*
 * A graphics-layer block that mirrors content by rotating it 180 degrees around the vertical axis.
 */
package ua.com.wl.presentation.screens.card

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object CardContentRotate180 : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.rotationY = 180f
    }
}
