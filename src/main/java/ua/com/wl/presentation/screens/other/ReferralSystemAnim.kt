/*
 * Plays looped Lottie animations from raw resources: both public composables pass their resource
 * to one private helper, which loads the animation and repeats it.
 */
package ua.com.wl.presentation.screens.other

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import io.uployal.express.R

/** The referral system's animation: inviting friends. */
@Composable
fun ReferralSystemAnim(modifier: Modifier) = Looped(R.raw.referral_system, modifier)

/** The referral system's animation when inviting brings a bonus (and for a consumer who was referred). */
@Composable
fun ReferralSystemBonusAnim(modifier: Modifier) = Looped(R.raw.referral_system_bonus, modifier)

/**
 * The composition is loaded asynchronously and remembered for its resource; until it is ready
 * there is nothing to draw, and once ready it repeats without end.
 */
@Composable
private fun Looped(@RawRes animation: Int, modifier: Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animation))
    LottieAnimation(composition, modifier, iterations = LottieConstants.IterateForever)
}
