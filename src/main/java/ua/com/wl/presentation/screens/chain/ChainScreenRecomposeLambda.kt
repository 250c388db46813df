/*
 * Calls ChainScreen with the view model and navigation controller it was built with, so the screen
 * can be handed around as a composable function object.
 */
package ua.com.wl.presentation.screens.chain

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class ChainScreenRecomposeLambda(
    private val viewModel: ChainFragmentVM,
    private val navController: NavController
) {

    @Composable
    operator fun invoke() {
        ChainScreen(
            viewModel = viewModel,
            navController = navController
        )
    }
}
