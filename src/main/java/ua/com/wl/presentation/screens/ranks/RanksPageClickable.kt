/*
 * Wraps a caller's modifier so that clicking one page runs a RanksPageClickAction with that page's
 * index and the shared selectedPage state. The click has no ripple indication and is ignored when
 * not enabled.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Suppress("FunctionName")
internal class RanksPageClickable(
    private val enabled: Boolean,
    private val index: Int,
    private val selectedPage: MutableState<Int>,
) {

    @Suppress("MemberVisibilityCanBePrivate")
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }

        // The action is rebuilt on every composition, but the interaction source above is kept.
        val clickAction = RanksPageClickAction(index, selectedPage)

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
