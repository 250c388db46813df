/*
 * Hosts the rubrics Compose screen in a fragment, passing RubricsScreen the fragment's view model
 * and a nav controller looked up with R.id.rubricsFragment.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import androidx.compose.runtime.Composable

import io.uployal.express.R

import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.extensions.navigation.findNavController

@Injectable
class RubricsFragment : ComposeFragment<RubricsFragmentVM>() {

    @Composable
    override fun SetComposeView() {
        // While viewModel is null, nothing is composed.
        viewModel?.let { RubricsScreen(it, findNavController(R.id.rubricsFragment)) }
    }

    /**
     * Must be assigned before it is first read; reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModelFactories: FragmentViewModelCallbacks
}
