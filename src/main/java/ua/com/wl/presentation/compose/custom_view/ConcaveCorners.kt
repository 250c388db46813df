/*
 * Builds outlines for a rectangle with two concave corners, either at the top or at the bottom.
 * createOutline converts the radius to pixels and traces one closed path. Each arc starts where
 * the previous line ended, so arcTo with forceMoveTo false joins them without a gap, and close
 * adds the last straight side.
 */
package ua.com.wl.presentation.compose.custom_view

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** A rectangle whose two top corners are cut in by quarter circles of cornerRadius (a ticket's tear-off edge). */
fun ConcaveTopCorner(cornerRadius: Dp): Shape = ConcaveCorners(cornerRadius, top = true)

/** A rectangle whose two bottom corners are cut in by quarter circles of cornerRadius. */
fun ConcaveBottomCorner(cornerRadius: Dp): Shape = ConcaveCorners(cornerRadius, top = false)

private class ConcaveCorners(private val cornerRadius: Dp, private val top: Boolean) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val r = with(density) { cornerRadius.toPx() }
        val (w, h) = size
        // Each cut is a quarter of the circle centred on the corner, drawn counter-clockwise.
        fun cut(x: Float, y: Float, start: Float) = Rect(x - r, y - r, x + r, y + r) to start
        val path = Path()
        // With r = 10 and w = 100, the top path runs from (0, 10) along the first arc to (10, 0),
        // straight to (90, 0), along the second arc to (100, 10), then down the right side and
        // back along the bottom.
        if (top) {
            path.moveTo(0f, r)
            cut(0f, 0f, 90f).let { (rect, start) -> path.arcTo(rect, start, -90f, false) }
            path.lineTo(w - r, 0f)
            cut(w, 0f, 180f).let { (rect, start) -> path.arcTo(rect, start, -90f, false) }
            path.lineTo(w, h)
            path.lineTo(0f, h)
        } else {
            path.moveTo(0f, 0f)
            path.lineTo(w, 0f)
            path.lineTo(w, h - r)
            cut(w, h, 270f).let { (rect, start) -> path.arcTo(rect, start, -90f, false) }
            path.lineTo(r, h)
            cut(0f, h, 0f).let { (rect, start) -> path.arcTo(rect, start, -90f, false) }
        }
        path.close()
        return Outline.Generic(path)
    }
}
