/*
 * Draws a static loading placeholder for the chain screen: a wide banner, a header row, a row of
 * four short bars, and two cards, each built from grey boxes. Every placeholder box gets its
 * colour from the same colour resource, is cut to a circle or a rounded rectangle, and passes that
 * same shape to the shimmer modifier. Nothing here reads data or keeps state, so the layout is
 * fixed and changes only with screen width.
 */
package ua.com.wl.presentation.screens.chain

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.presentation.compose.utils.shimmer

/**
 * Takes no parameters. The number of cards and bars is fixed in the loops below, so more
 * placeholders mean editing those ranges.
 */
@Composable
fun ChainScreenShimmer() {
    // This colour is read once and shared by every grey box. The cards' own background uses a
    // separate resource inside the loop.
    val shimmerBackgroundColor = colorResource(id = R.color.color_background_item_shimmer)
    val defaultCornerRadius = RoundedCornerShape(10.dp)
    // Only the bottom corners are rounded, to match the bottom edge of each 10dp card. This lets
    // the strip at the foot of a card sit flush with it, without square corners showing past the
    // card's outline.
    val cardCornerRadius =
        RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 10.dp, bottomEnd = 10.dp)
    // A plain rectangle is enough for the backgrounds that follow a clip, because the clip before
    // them already gives the visible outline.
    val defaultShape = RectangleShape

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes first, so the rounded background is drawn inside the 16dp margin. Height
        // follows from width through the aspect ratio. On a 360dp-wide screen the box is 328dp
        // wide and 328 / 1.5 ≈ 218.7dp tall.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .background(shimmerBackgroundColor, defaultCornerRadius)
                .fillMaxWidth(1f)
                .aspectRatio(1.5f)
                .shimmer(defaultCornerRadius)
        )
        // The weighted middle column takes all width left after the fixed 40dp circle and the
        // right column. This means the Center arrangement has no free space to spread.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The clip must come before the background, or the square background would be drawn
            // beyond the circle.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(shimmerBackgroundColor, defaultShape)
                    .size(40.dp)
                    .shimmer(CircleShape)
            )
            // Weight is measured after the unweighted siblings. On a 360dp screen: 328dp of row
            // content − 40dp circle − a right column at least 50dp wide leaves at most 238dp,
            // minus the 16dp and 22dp padding inside it.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 22.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .clip(defaultCornerRadius)
                        .background(shimmerBackgroundColor, defaultShape)
                        .size(
                            width = 100.dp,
                            height = 20.dp
                        )
                        .shimmer(defaultCornerRadius)
                )
                // This bar fills whatever width the weighted column was given. Its length
                // therefore tracks the screen, unlike the fixed-width bar above it.
                Box(
                    modifier = Modifier
                        .clip(defaultCornerRadius)
                        .background(shimmerBackgroundColor, defaultShape)
                        .fillMaxWidth()
                        .height(14.dp)
                        .shimmer(defaultCornerRadius)
                )
            }
            // The column wraps its content, so its width comes from the 50dp bar, the widest
            // child.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(shimmerBackgroundColor, defaultShape)
                        .size(24.dp)
                        .shimmer(CircleShape)
                )
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clip(defaultCornerRadius)
                        .background(shimmerBackgroundColor, defaultShape)
                        .size(
                            width = 50.dp,
                            height = 14.dp
                        )
                        .shimmer(defaultCornerRadius)
                )
            }
        }
        // Padding is applied before fillMaxWidth, so the bars share the screen width minus 32dp.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Creates four 50dp bars with three weighted spacers between them, which pushes the
            // first bar to the start edge and the last to the end edge. With 328dp available, (328
            // − 200) / 3 ≈ 42.7dp goes between each pair.
            for (i in 0..3) {
                Box(
                    modifier = Modifier
                        .clip(defaultCornerRadius)
                        .background(shimmerBackgroundColor, defaultShape)
                        .size(
                            width = 50.dp,
                            height = 14.dp
                        )
                        .shimmer(defaultCornerRadius)
                )
                // Skipping the spacer after the last bar keeps it against the end edge. A fourth
                // spacer would take a share of the free space and leave a gap after it.
                if (i != 3) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
        // Draws two placeholder cards. The range sets how many appear.
        for (i in 0..1) {
            // The card background is drawn after the bottom and side padding, so the 8dp gap
            // between cards stays uncoloured.
            Column(
                modifier = Modifier
                    .padding(bottom = 8.dp, start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .background(
                        colorResource(id = R.color.color_background_card_shimmer),
                        defaultCornerRadius
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The end padding is outside the clip, so the 4dp gap is left blank rather
                    // than drawn as part of the circle.
                    Box(
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .clip(CircleShape)
                            .background(shimmerBackgroundColor, defaultShape)
                            .size(50.dp)
                            .shimmer(CircleShape)
                    )
                    // Unlike the header row, this column has no weight and wraps its fixed-size
                    // bars.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .clip(defaultCornerRadius)
                                .background(shimmerBackgroundColor, defaultShape)
                                .size(
                                    width = 100.dp,
                                    height = 20.dp
                                )
                                .shimmer(defaultCornerRadius)
                        )
                        Box(
                            modifier = Modifier
                                .clip(defaultCornerRadius)
                                .background(shimmerBackgroundColor, defaultShape)
                                .size(
                                    width = 50.dp,
                                    height = 14.dp
                                )
                                .shimmer(defaultCornerRadius)
                        )
                    }
                    // The only weighted child in this row. It absorbs all spare width and pushes
                    // the right column to the card's end edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(bottom = 4.dp)
                                .clip(CircleShape)
                                .background(shimmerBackgroundColor, defaultShape)
                                .size(24.dp)
                                .shimmer(CircleShape)
                        )
                        Box(
                            modifier = Modifier
                                .clip(defaultCornerRadius)
                                .background(shimmerBackgroundColor, defaultShape)
                                .size(
                                    width = 50.dp,
                                    height = 14.dp
                                )
                                .shimmer(defaultCornerRadius)
                        )
                    }
                }
                // Sits directly under the padded row with no padding of its own. It spans the
                // card's full width and closes off its rounded bottom.
                Box(
                    modifier = Modifier
                        .clip(cardCornerRadius)
                        .background(shimmerBackgroundColor, defaultShape)
                        .fillMaxWidth()
                        .height(30.dp)
                        .shimmer(cardCornerRadius)
                )
            }
        }
    }
}
