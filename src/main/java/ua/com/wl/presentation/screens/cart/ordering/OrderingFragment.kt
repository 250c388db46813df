/*
 * Fragment wrapper for the ordering Compose screen: it passes its view model, nav controller and
 * the Navigable taken from the attaching context to OrderingScreen.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.presentation.Navigable
import ua.com.wl.presentation.Navigabless
import ua.com.wl.presentation.screens.cart.ordering.ui.OrderingScreen

@Injectable
class OrderingFragment : ComposeFragment<OrderingFragmentVM>(), Navigabless {

    var navigable: Navigable? = null

    override lateinit var viewModelFactories: FragmentViewModelCallbacks

    @Composable
    override fun SetComposeView() {
        // The screen is composed only once viewModel is non-null.
        viewModel?.let {
            OrderingScreen(
                orderingFragmentVM = it,
                navController = findNavController(),
                navigable = navigable
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set on every attach; a context that is not Navigable yields null rather than an
        // exception.
        navigable = context as? Navigable
    }

}
