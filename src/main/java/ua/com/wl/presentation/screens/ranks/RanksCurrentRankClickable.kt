/*
 * Wraps a caller's modifier so that clicking runs a RanksCurrentRankClickAction for the current
 * rank's index. It passes the shared selectedPage state through to the action rather than reading
 * it here. The click has no ripple indication and is ignored when not enabled.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Suppress("FunctionName")
internal class RanksCurrentRankClickable(
    private val enabled: Boolean,
    private val currentRankIndex: Int,
    private val selectedPage: MutableState<Int>,
) {

    @Suppress("MemberVisibilityCanBePrivate")
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The interaction source is remembered across recompositions, while the action is created
        // anew on each one.
        val interactionSource = remember { MutableInteractionSource() }

        val clickAction = RanksCurrentRankClickAction(currentRankIndex, selectedPage)

        return modifier.then(
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = clickAction,
            )
        )
    }

}
