/*
 * Draws the loading placeholder for the booking screen: a full-width dashed separator, then a row
 * of two shimmering circles pushed to opposite edges. Callers write BookingScreenShimmerContent()
 * through the operator invoke. It emits the divider and the row without a wrapping layout, so the
 * caller's container decides how they stack.
 */
package ua.com.wl.presentation.screens.bookings.booking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.presentation.compose.custom_view.DashedDivider
import ua.com.wl.presentation.compose.utils.shimmerEffect

internal object BookingScreenShimmerContent {

    @Composable
    operator fun invoke() {

        DashedDivider(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.color_separator_small)
        )


        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With SpaceBetween and exactly two children, one circle sits at each edge of the row.
            repeat(2) {
                // Modifier order shapes the result. Padding comes first, so 16 dp of space
                // surrounds the drawn area. Clipping to CircleShape before the rectangular
                // background makes that background render round. Size then fixes the drawn circle
                // at 50 dp, so each box takes 82 dp in total.
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .clip(shape = CircleShape)
                        .background(
                            color = colorResource(id = R.color.color_background_item_shimmer),
                            shape = RectangleShape
                        )
                        .size(50.dp)
                        .shimmerEffect(CircleShape)
                )
            }
        }
    }
}
