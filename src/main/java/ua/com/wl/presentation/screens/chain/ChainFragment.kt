/*
 * Hosts a Compose screen for a chain. The chain id and current location arrive as navigation
 * arguments, are packed into a Bundle, and reach ChainFragmentVM through an assisted ViewModel
 * factory. SetComposeView then draws ChainScreen with that view model and the nav controller found
 * for R.id.chainFragment.
 */
package ua.com.wl.presentation.screens.chain

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import io.uployal.express.R

import javax.inject.Inject

import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.di.dagger.factories.ViewModelFactories
import ua.com.wl.core.extensions.navigation.findNavController
import ua.com.wl.presentation.Navigabless

@Injectable
class ChainFragment : ComposeFragment<ChainFragmentVM>(), Navigabless {
    @Inject
    lateinit var assistedFactories: ViewModelFactories
    private val navArgs: ChainFragmentArgs by navArgs()

    @Composable
    override fun SetComposeView() {
        // Nothing is drawn while viewModel is still null.
        viewModel?.let { ChainScreen(it, findNavController(R.id.chainFragment)) }
    }

    override fun createViewModel(): FragmentViewModelCallbacks {
        val factories = assistedFactories
        val bundle = Bundle().apply {
            // These keys are plain string literals, so whatever reads this bundle must use the
            // same spelling.
            putLong("chain_id", navArgs.chainId)
            putString("current_location", navArgs.currentLocation)
        }
        return ViewModelProvider(this, factories.extraAssistedStatelessFactory(bundle))
            .get(ChainFragmentVM::class.java)
    }
}
