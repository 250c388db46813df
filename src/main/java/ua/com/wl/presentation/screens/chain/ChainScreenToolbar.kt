/*
 * Draws the chain details toolbar, whose back action navigates up. With a null navController, the
 * back action does nothing.
 */
package ua.com.wl.presentation.screens.chain

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import ua.com.wl.presentation.compose.common_view.Toolbar
import io.uployal.express.R

@Suppress("FunctionName")
internal class ChainScreenToolbar(private val navController: NavController?) : @Composable () -> Unit {
    @Composable override operator fun invoke() {
        Toolbar(R.string.CHAIN_DETAILS_TITLE, { navController?.navigateUp() })
    }
}
