/*
 * Click handler for the shop entry that routes navigation through handleLoginGatedAction. The shop
 * state, without-registration flag, context and view model are all fixed at construction. The
 * wrapped NavigateToShopAction reads the shop only when it finally runs, so it uses the shop
 * loaded at that moment.
 */
package ua.com.wl.presentation.screens.promotions

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavController
import ua.com.wl.dlp.data.db.entities.shop.Shop

internal class ShopLoginGatedAction(
    private val shop: State<Shop?>,
    private val navController: NavController?,
    private val isLogWithoutRegistration: Boolean,
    private val context: Context,
    private val viewModel: PromotionsRetailFragmentVM,
) : () -> Unit {
    override fun invoke() {
        // The navigation callback is created fresh on each click but keeps the same State and
        // controller references.
        handleLoginGatedAction(
            logWithoutRegistration = isLogWithoutRegistration,
            context = context,
            viewModel = viewModel,
            action = NavigateToShopAction(shop, navController),
        )
    }
}
