/*
 * Hosts the retail promotions screen in a fragment and composes it through
 * PromotionsRetailFragmentContent with the injected view model.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.core.di.dagger.Injectable

@Injectable
class PromotionsRetailFragment : ComposeFragment<PromotionsRetailFragmentVM>() {

    /**
     * Nothing is composed while the view model is null; findNavController throws if the fragment
     * is not inside a navigation host.
     */
    @Composable
    override fun SetComposeView() {
        viewModel?.let { PromotionsRetailFragmentContent(it, findNavController()).invoke() }
    }
}
