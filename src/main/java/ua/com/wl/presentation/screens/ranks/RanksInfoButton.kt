/*
 * Draws an icon button that, when tapped, sets the shared showRanksInfo flag to true through
 * ShowRanksInfoAction.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Suppress("FunctionName")
internal class RanksInfoButton(
    private val showRanksInfo: MutableState<Boolean>,
) {

    @Composable
    operator fun RowScope.invoke() {
        // The action is keyed on the state object, so IconButton receives the same instance until
        // a different state is supplied.
        val onClick = remember(showRanksInfo) { ShowRanksInfoAction(showRanksInfo) }

        IconButton(onClick = onClick) {
            RanksInfoIconContent()
        }
    }

}
