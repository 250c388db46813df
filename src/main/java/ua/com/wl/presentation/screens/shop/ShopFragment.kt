package ua.com.wl.presentation.screens.shop

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import io.uployal.express.R
import javax.inject.Inject
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.di.dagger.factories.ViewModelFactories
import ua.com.wl.core.extensions.navigation.findNavController
import ua.com.wl.presentation.Navigabless

/** The shop of the "shop_id" argument. */
@Injectable
class ShopFragment : ComposeFragment<ShopFragmentVM>(), Navigabless {
    @Inject
    lateinit var assistedFactories: ViewModelFactories

    @Composable
    override fun SetComposeView() {
        viewModel?.let { ShopScreen(it, findNavController(R.id.shop)) }
    }

    override fun createViewModel(): FragmentViewModelCallbacks =
        ViewModelProvider(this, assistedFactories.extraAssistedStatelessFactory(requireArguments()))[ShopFragmentVM::class.java]
}
