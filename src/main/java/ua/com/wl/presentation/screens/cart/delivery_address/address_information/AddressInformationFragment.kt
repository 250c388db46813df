/*
 * Hosts the address-details screen in a fragment. It passes the injected view model and the
 * fragment's NavController to AddressInformationScreen.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.address_information

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.presentation.Navigabless

@Injectable
class AddressInformationFragment : ComposeFragment<AddressInformationFragmentVM>(), Navigabless {
    @Composable
    override fun SetComposeView() {
        // Nothing is drawn while viewModel is null.
        viewModel?.let { AddressInformationScreen(it, findNavController()) }
    }
}
