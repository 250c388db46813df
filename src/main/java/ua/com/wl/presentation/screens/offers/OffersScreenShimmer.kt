/*
 * Draws count placeholder cards of fixed height for the offers screen, stacked with 8dp gaps and
 * spanning the width. Each card gets the shimmer colour as background and the shimmer modifier,
 * both with the same 8dp rounded shape.
 */
package ua.com.wl.presentation.screens.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.presentation.compose.utils.shimmer

/** count offer card placeholders, one under another. */
@Composable
fun OffersScreenShimmer(count: Int, modifier: Modifier) {
    val shape = RoundedCornerShape(8.dp)
    Column(modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
        // count 3 gives 3 × 96dp + 2 × 8dp = 304dp of height; zero or a negative count draws
        // nothing.
        repeat(count) {
            Column(
                Modifier.fillMaxWidth().height(96.dp)
                    .background(colorResource(R.color.color_background_card_shimmer), shape).shimmer(shape)
            ) {}
        }
    }
}
