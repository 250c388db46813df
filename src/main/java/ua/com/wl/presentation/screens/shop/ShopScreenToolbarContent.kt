/*
 * Shows the shop screen toolbar with the establishment title and a back action built from the
 * NavController, or nothing when isToolbar is false.
 */
package ua.com.wl.presentation.screens.shop

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import io.uployal.express.R
import ua.com.wl.presentation.compose.common_view.Toolbar

internal class ShopScreenToolbarContent(
    private val isToolbar: Boolean,
    private val navController: NavController,
) {
    @Composable
    fun Content() {
        // With isToolbar false, nothing is emitted, so no space is reserved for a toolbar.
        if (isToolbar) {
            Toolbar(
                title = R.string.ESTABLISHMENT,
                onBackAction = ShopToolbarBackAction(navController)
            )
        }
    }
}
