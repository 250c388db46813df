/*
 * Wraps a caller's modifier with a click handler for one rank criterion. The click has no ripple
 * indication and only responds when enabled. The handler is a RankCriteriaClickAction built from
 * the callback and the item.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ua.com.wl.dlp.data.db.entities.consumer.rank.RankSelectionCriteriaContainer

@Suppress("FunctionName")
internal class RankCriteriaClickable(
    private val enabled: Boolean,
    private val onClickRankCriteria: (titleRes: Int?) -> Unit,
    private val item: RankSelectionCriteriaContainer,
) {

    @Suppress("MemberVisibilityCanBePrivate")
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The interaction source is remembered so it survives recomposition, while the click
        // action is rebuilt on each composition.
        val interactionSource = remember { MutableInteractionSource() }

        val clickAction = RankCriteriaClickAction(onClickRankCriteria, item)

        // then() appends the clickable after the caller's modifier, so the caller's modifiers come
        // first in the chain.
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
