package ua.com.wl.presentation.screens.promotions

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * Recomposes the whole retail screen with the same view model and navigation.
 */
internal class RetryPromotionsRetailScreenLambda(
  private val viewModel: PromotionsRetailFragmentVM,
  private val navController: NavController
) {
  @Composable
  fun invoke() {
    PromotionsRetailScreen(viewModel, navController)
  }
}
