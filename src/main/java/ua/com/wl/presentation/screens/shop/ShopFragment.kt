/*
 * Hosts ShopScreen in a Compose fragment and passes it the view model and the NavController found
 * for R.id.shop.
 */
package ua.com.wl.presentation.screens.shop

import androidx.compose.runtime.Composable
import io.uployal.express.R
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.extensions.navigation.findNavController
import ua.com.wl.presentation.Navigabless

/** The shop of the "shop_id" argument; its view model comes from the object graph. */
@Injectable
class ShopFragment : ComposeFragment<ShopFragmentVM>(), Navigabless {
    @Composable
    override fun SetComposeView() {
        // Nothing is shown while the view model is null, and ShopScreen also draws nothing without
        // a controller.
        viewModel?.let { ShopScreen(it, findNavController(R.id.shop)) }
    }
}
