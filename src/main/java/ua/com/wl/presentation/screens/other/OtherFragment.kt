/*
 * Hosts the other tab's Compose screen and hands it the injected view model and this fragment's
 * nav controller.
 */
package ua.com.wl.presentation.screens.other

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.core.di.dagger.Injectable

/** The other tab: the menu with the profile, the city and the app's other screens. */
@Injectable
class OtherFragment : ComposeFragment<OtherFragmentVM>() {

    /**
     * Nothing is composed while the view model is null.
     */
    @Composable
    override fun SetComposeView() {
        viewModel?.let { OtherScreen(it, findNavController()) }
    }
}
