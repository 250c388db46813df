package ua.com.wl.presentation.screens.card

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

/**
 * Це для того, щоб обертати сторону
 */
internal class CardContentSideGraphicsLayer(
    private val rotationAngleState: State<Float>
) : (GraphicsLayerScope) -> Unit {
    /**
     * The state is read inside the layer block, so each animation frame redraws only the layer and
     * does not recompose. Camera distance depends on density: 12dp at density 3 is 36px.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.rotationY = rotationAngleState.value
        // Установите больший cameraDistance, чтобы сделать эффект перспективы менее выраженным при повороте.
        graphicsLayer.cameraDistance = with(graphicsLayer) { 12.dp.toPx() }
    }
}
