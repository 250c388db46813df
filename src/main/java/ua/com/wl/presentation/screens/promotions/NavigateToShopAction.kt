/*
 * Opens the shop screen for whichever shop the given State holds when the click happens, passing
 * that shop's id through the generated navigation directions.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.compose.runtime.State
import androidx.navigation.NavController
import ua.com.wl.dlp.data.db.entities.shop.Shop

// Shop navigation callbacks
internal class NavigateToShopAction(
    private val shop: State<Shop?>,
    private val navController: NavController?,
) : () -> Unit {
    override fun invoke() {
        // If no shop is loaded yet or the controller is null, the click does nothing.
        shop.value?.let { shop ->
            navController?.navigate(
                PromotionsRetailFragmentDirections.Shop(shop.id),
            )
        }
    }
}
