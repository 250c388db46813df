/*
 * Hosts the ranks screen and passes it the view model, the nav controller found for the ranks
 * destination, and the activity as Navigable.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.runtime.Composable
import io.uployal.express.R
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.extensions.navigation.findNavController
import ua.com.wl.presentation.Navigable

@Injectable
class RanksFragment : ComposeFragment<RanksFragmentVM>() {

    @Composable
    override fun SetComposeView() {
        // If no nav controller is found, nothing is composed; the activity cast throws if the
        // activity is not Navigable.
        val navController = findNavController(R.id.ranks) ?: return
        viewModel?.let { RanksScreen(it, navController, requireActivity() as Navigable) }
    }
}
