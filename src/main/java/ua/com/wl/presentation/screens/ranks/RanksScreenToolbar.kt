/*
 * Builds the ranks toolbar with its title, a back action tied to navController, and actions that
 * are given showRanksInfo. That is the same flag RanksContent reads to show the ranks info sheet,
 * so both must share one state instance.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import io.uployal.express.R
import ua.com.wl.presentation.compose.common_view.Toolbar

internal class RanksScreenToolbar(
    private val navController: NavController,
    private val showRanksInfo: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Toolbar(
            title = R.string.RANKS,
            onBackAction = RanksScreenBackAction(navController),
            actions = RanksToolbarActions(showRanksInfo)
        )
    }
}
