/*
 * Hosts the address-search screen in a fragment. It passes the injected view model and the
 * fragment's NavController to ChooseDeliveryAddressScreen.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.choose_delivery_address

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.presentation.Navigabless

/**
 * Internal, so only this module can refer to the fragment class.
 */
@Injectable
internal class ChooseDeliveryAddressFragment : ComposeFragment<ChooseDeliveryAddressFragmentVM>(), Navigabless {
    @Composable
    override fun SetComposeView() {
        // Nothing is drawn while viewModel is null.
        viewModel?.let { ChooseDeliveryAddressScreen(it, findNavController()) }
    }
}
