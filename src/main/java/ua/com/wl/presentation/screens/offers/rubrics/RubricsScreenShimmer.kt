/*
 * Draws a loading placeholder for the rubrics screen: a 125 dp banner block, a row of three equal
 * tab blocks each holding a small centred bar, then two offer-card placeholders from
 * OffersScreenShimmer. Every block uses one rounded shape. The banner and the inner bars use the
 * item shimmer colour and the shimmer modifier; the tab boxes use the card shimmer colour without
 * it.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import io.uployal.express.R

import ua.com.wl.presentation.compose.utils.shimmer
import ua.com.wl.presentation.screens.offers.OffersScreenShimmer

@Composable
fun RubricsScreenShimmer() {
  val color = colorResource(id = R.color.color_background_item_shimmer)
  // Corners are set as a percentage, 10% of the shorter side, so a 40 dp tall tab box gets 4 dp
  // corners and the banner gets 12.5 dp.
  val shape = RoundedCornerShape(10)

  Column(modifier = Modifier.fillMaxWidth()) {
      // Because padding comes before clip and background, the 16 dp margins stay transparent and
      // only the inner area is rounded and filled.
      Box(modifier = Modifier
          .padding(start = 16.dp, top = 16.dp, end = 16.dp)
          .clip(shape)
          .background(color)
          .fillMaxWidth()
          .height(125.dp)
          .shimmer(shape))
      Row(
        modifier = Modifier
          .padding(start = 16.dp, top = 8.dp, end = 16.dp)
          .fillMaxWidth()
      ) {
        repeat(3) {
          // Only the middle box (index 1) gets 6 dp on each side, which leaves two equal gaps
          // between the three equally weighted boxes.
          Box(
            modifier = Modifier
              .padding(horizontal = if (it == 1) 6.dp else 0.dp)
              .clip(shape)
              .background(
                color = colorResource(id = R.color.color_background_card_shimmer),
              )
              .weight(1f)
              .height(40.dp)
          ) {
            Box(
              modifier = Modifier
                .align(Alignment.Center)
                .clip(shape)
                .background(color)
                .size(50.dp, 14.dp)
                .shimmer(shape)
            )
          }
        }
      }

      OffersScreenShimmer(
        count = 2,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
      )
    }
}
