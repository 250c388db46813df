/*
 * Provides a graphics-layer block for one pager page that lifts and scales the page by its
 * distance from the pager's current scroll position. It reads PagerState every time the layer
 * block runs.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue

@Suppress("FunctionName")
@OptIn(ExperimentalFoundationApi::class)
internal class RankPageTransform(
    private val state: PagerState,
    private val index: Int,
) : (GraphicsLayerScope) -> Unit {

    // Pages further from the current one are shifted up and shrunk
    override operator fun invoke(graphicsLayer: GraphicsLayerScope): Unit = with(graphicsLayer) {
        require(index in 0..state.pageCount) { "page $index is not within the range 0 to ${state.pageCount}" }
        // This gives the distance in pages. For example, index 2, currentPage 1 and fraction 0.5
        // give 0.5.
        val pageOffset = (index - state.currentPage - state.currentPageOffsetFraction).absoluteValue
        val pageOffsetReversed = 1f - pageOffset

        val translationYInDp = -28.dp
        // At an offset of 0.5 the page moves up by 14dp in pixels. At 1 it moves up by the full
        // 28dp.
        translationY = lerp(0f, translationYInDp.toPx(), pageOffset)

        // An offset of 0.5 gives a scale of 0.9. An offset above 1 makes the fraction negative,
        // and lerp then extrapolates: an offset of 2 gives 0.6.
        val scale = lerp(0.8f, 1f, pageOffsetReversed)
        scaleX = scale
        scaleY = scale
    }

}
