/*
 * Builds a decorative banner 150 dp tall, split into three equal columns. The left and right
 * columns play the same endlessly looping confetti animation. The middle column layers a 100 dp
 * referral animation over a 150 dp stub image. Which referral animation plays depends on whether
 * the user has already been referred.
 */
package ua.com.wl.presentation.screens.referral.invite.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import io.uployal.express.R
import ua.com.wl.presentation.screens.other.ReferralSystemAnim
import ua.com.wl.presentation.screens.other.ReferralSystemBonusAnim

@Composable
fun InviteAnimationBlock(isReferred: Boolean?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // Each child gets weight 1f, so each column takes a third of the row's width.
        PartyConfetti(Modifier.weight(1f))
        Box(modifier = Modifier.weight(1f)) {
            Image(
                painter = painterResource(R.drawable.background_stub),
                contentDescription = null,
                modifier = Modifier
                    .size(150.dp)
                    .align(Alignment.Center)
            )
            // The flag is nullable, and null shows the plain referral animation just as false
            // does.
            if (isReferred == true) {
                ReferralSystemBonusAnim(modifier = Modifier
                    .size(100.dp)
                    .align(Alignment.Center))
            } else {
                ReferralSystemAnim(modifier = Modifier
                    .size(100.dp)
                    .align(Alignment.Center))
            }
        }
        PartyConfetti(Modifier.weight(1f))
    }
}

@Composable
fun PartyConfetti(modifier: Modifier) {
    // Each PartyConfetti call remembers its own composition, loaded from a raw resource. The
    // composition is null until loading finishes, and the animation draws nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.party_confetti))
    // IterateForever restarts the animation for as long as it stays in the composition.
    LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = LottieConstants.IterateForever
    )
}
