package ua.com.wl.presentation.screens.other

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.di.dagger.factories.ViewModelFactories

/** The other tab: the menu with the profile, the city and the app's other screens. */
@Injectable
class OtherFragment : ComposeFragment<OtherFragmentVM>() {

    lateinit var factories: ViewModelFactories

    /** The view model is told by the activity's extras whether the consumer is a guest (LOGIN_WITHOUT_REGISTRATION). */
    override fun createViewModel(): FragmentViewModelCallbacks =
        ViewModelProvider(this, factories.extraAssistedStatelessFactory(requireActivity().intent.extras ?: android.os.Bundle()))
            .get(OtherFragmentVM::class.java)

    @Composable
    override fun SetComposeView() {
        viewModel?.let { OtherScreen(it, findNavController()) }
    }
}
