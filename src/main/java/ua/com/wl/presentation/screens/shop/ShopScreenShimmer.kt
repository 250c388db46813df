/*
 * Draws a fixed skeleton of the shop screen. From top to bottom it shows a wide banner, a header
 * row, a strip of four evenly spread bars and a card with title bars, a divider and a two-column
 * grid of bars. Each placeholder box reads one shared colour and shared shapes, and passes to
 * `shimmer` the same shape its outline uses, so the highlight follows that outline. The composable
 * takes no parameters and keeps no state, so every call lays out the same blocks.
 */
package ua.com.wl.presentation.screens.shop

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
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.presentation.compose.utils.shimmer

// Placeholder layout of the shop screen made of shimmering blocks.
@Composable
fun ShopScreenShimmer() {
    // Read once per composition and reused by every placeholder box, so changing this resource
    // recolours all of them together.
    val shimmerColor = colorResource(id = R.color.color_background_item_shimmer)
    // The one 10dp rounded outline used for clipping, backgrounds and the shimmer calls throughout
    // this layout.
    val shape = RoundedCornerShape(10.dp)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before the background, so the block is inset by 16dp. The aspect ratio
        // sets height to width divided by 1.5. For example, on a 360dp-wide screen the width is
        // 328dp and the height is about 218.7dp.
        Box(
            modifier = (
                Modifier
                    .padding(all = 16.dp)
                    .background(color = shimmerColor, shape = shape)
                    .fillMaxWidth()
                    .aspectRatio(1.5f)
            ).shimmer(shape)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The rectangle background is clipped to `CircleShape`, which turns the 40dp square
            // into a circle. `CircleShape` is also passed to `shimmer` so the effect matches that
            // circle.
            Box(
                modifier = (
                    Modifier
                        .clip(shape = CircleShape)
                        .background(shimmerColor, shape = RectangleShape)
                        .size(size = 40.dp)
                ).shimmer(CircleShape)
            )
            // `weight(1f)` gives this column whatever width is left after the 40dp circle and the
            // right-hand column. The 16dp and 22dp paddings keep it apart from both.
            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 22.dp
                    )
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = (
                        Modifier
                            .padding(bottom = 8.dp)
                            .clip(shape)
                            .background(color = shimmerColor, shape = RectangleShape)
                            .size(
                                width = 100.dp,
                                height = 20.dp
                            )
                    ).shimmer(shape)
                )
                // Fills the weighted column's width, so this bar stretches with the screen while
                // the 100dp bar above it stays fixed.
                Box(
                    modifier = (
                        Modifier
                            .fillMaxWidth()
                            .clip(shape)
                            .background(color = shimmerColor, shape = RectangleShape)
                            .height(height = 14.dp)
                    ).shimmer(shape)
                )
            }
            // Has no modifier, so it takes the width of its widest child, the 50dp bar, and
            // centres the 24dp circle above that bar.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = (
                        Modifier
                            .clip(CircleShape)
                            .background(color = shimmerColor, shape = RectangleShape)
                            .size(24.dp)
                    ).shimmer(CircleShape)
                )
                Box(
                    modifier = (
                        Modifier
                            .padding(top = 4.dp)
                            .clip(shape)
                            .background(color = shimmerColor, shape = RectangleShape)
                            .size(
                                width = 50.dp,
                                height = 14.dp
                            )
                    ).shimmer(shape)
                )
            }
        }

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The index `it` runs from 0 to 3. It is used only to leave out the trailing spacer
            // after the last bar.
            repeat(4) {
                Box(
                    modifier = (
                        Modifier
                            .clip(shape)
                            .background(color = shimmerColor, shape = RectangleShape)
                            .size(
                                width = 50.dp,
                                height = 14.dp
                            )
                    ).shimmer(shape)
                )
                // Three spacers with equal weight share the free width, which pins the first bar
                // to the start and the last bar to the end. For example, 328dp minus 4 × 50dp
                // leaves 128dp, so each gap is about 42.7dp.
                if (it != 3) Spacer(Modifier.weight(1f))
            }
        }

        // The card uses its own colour resource with the shared rounded shape. It sits behind the
        // shimmering bars, and its 16dp side padding keeps it in line with the banner above.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.color_background_card_shimmer),
                    shape = shape
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 16dp padding on all sides sets both the card's inner margin and the space above
            // the next bar.
            Box(
                modifier = (
                    Modifier
                        .padding(all = 16.dp)
                        .clip(shape)
                        .background(color = shimmerColor, shape = RectangleShape)
                        .size(
                            width = 50.dp,
                            height = 20.dp
                        )
                ).shimmer(shape)
            )
            // Only horizontal padding is used here, so this bar sits directly under the title bar
            // with no extra gap.
            Box(
                modifier = (
                    Modifier
                        .padding(horizontal = 16.dp)
                        .clip(shape)
                        .background(color = shimmerColor, shape = RectangleShape)
                        .size(
                            width = 100.dp,
                            height = 14.dp
                        )
                ).shimmer(shape)
            )
            // The padding insets the 1dp line by 16dp inside the card and leaves 16dp of space
            // above and below it.
            Divider(
                modifier = Modifier
                    .padding(all = 16.dp)
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = colorResource(id = R.color.color_separator_small)
            )
            Box(
                modifier = (
                    Modifier
                        .padding(start = 16.dp)
                        .clip(shape)
                        .background(color = shimmerColor, shape = RectangleShape)
                        .size(
                            width = 65.dp,
                            height = 20.dp
                        )
                ).shimmer(shape)
            )
            // The side paddings match the bars above, so the grid lines up with them. The bottom
            // is 8dp because each bar already adds 8dp below itself.
            Row(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The index `it` runs from 0 to 1. It is used only so that a spacer goes between
                // the two columns and not after the second one.
                repeat(2) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each of the four bars adds 8dp of bottom padding, which spaces the rows
                        // and also leaves 8dp under the last one.
                        repeat(4) {
                            Box(
                                modifier = (
                                    Modifier
                                        .padding(bottom = 8.dp)
                                        .clip(shape)
                                        .background(color = shimmerColor, shape = RectangleShape)
                                        .fillMaxWidth()
                                        .height(14.dp)
                                ).shimmer(shape)
                            )
                        }
                    }
                    // The two columns and this spacer all have weight 1, so the row splits into
                    // equal thirds. For example, a 296dp-wide row gives each column and the gap
                    // about 98.7dp.
                    if (it != 1) Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
