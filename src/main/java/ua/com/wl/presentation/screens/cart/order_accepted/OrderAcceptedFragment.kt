/*
 * Fragment wrapper for the order-accepted Compose screen: it renders OrderAcceptedScreen with its
 * view model, nav controller and the Navigable captured from the attaching context.
 */
package ua.com.wl.presentation.screens.cart.order_accepted

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.presentation.Navigable
import ua.com.wl.presentation.Navigabless

@Injectable
class OrderAcceptedFragment : ComposeFragment<OrderAcceptedFragmentVM>(), Navigabless  {

    var navigable: Navigable? = null

    override lateinit var viewModelFactories: FragmentViewModelCallbacks

    @Composable
    override fun SetComposeView() {
        // Nothing is composed while viewModel is null.
        viewModel?.let {
            OrderAcceptedScreen(
                orderAcceptedFragmentVM = it,
                navController = findNavController(),
                navigable = navigable
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves navigable null for a context that is not Navigable, and the screen
        // then gets null.
        navigable = context as? Navigable
    }

}
