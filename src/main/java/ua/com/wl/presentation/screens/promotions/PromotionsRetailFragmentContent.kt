/*
 * Binds the retail screen to a fixed view model and nav controller, so the fragment can compose it
 * with one call.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * Composes the retail screen with the fragment's view model and navigation.
 */
internal class PromotionsRetailFragmentContent(
  private val viewModel: PromotionsRetailFragmentVM,
  private val navController: NavController
) {
  @Composable
  fun invoke() {
    PromotionsRetailScreen(viewModel, navController)
  }
}
