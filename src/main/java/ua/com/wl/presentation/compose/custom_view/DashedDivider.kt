/*
 * Draws a horizontal dashed line across a canvas 1dp tall.
 */
package ua.com.wl.presentation.compose.custom_view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.uployal.express.R

/** A 1dp dashed line across the modifier's width. */
@Composable
fun DashedDivider(modifier: Modifier, color: Color = colorResource(R.color.color_thirty)) {
    Canvas(modifier.height(1.dp)) {
        // The stroke is as wide as the canvas height, and the pattern is 12 pixels drawn then 8
        // skipped, counted in pixels rather than dp.
        drawLine(color, Offset(0f, 0f), Offset(size.width, 0f), size.height, pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 8f)))
    }
}
