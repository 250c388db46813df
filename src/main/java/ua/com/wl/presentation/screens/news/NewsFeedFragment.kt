/*
 * Hosts the news feed Compose screen and builds its view model through an injected factory. The
 * navigation argument source is passed to that factory in an extra Bundle.
 */
package ua.com.wl.presentation.screens.news

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.fragment.navArgs
import io.uployal.express.R
import javax.inject.Inject
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.di.dagger.factories.ViewModelFactories
import ua.com.wl.core.extensions.navigation.findNavController
import ua.com.wl.presentation.Navigabless

@Injectable
class NewsFeedFragment : ComposeFragment<NewsFeedFragmentVM>(), Navigabless {

  val navArgs: NewsFeedFragmentArgs by navArgs()

  @Inject
  lateinit var assistedFactories: ViewModelFactories

  @Composable
  override fun SetComposeView() {
    // Nothing is drawn while viewModel is still null.
    viewModel?.let { fragmentVM ->
      NewsFeedScreen(
        fragmentVM,
        findNavController(R.id.newsFeedFragment)
      )
    }
  }

  override fun createViewModel(): NewsFeedFragmentVM {
    // The source argument goes in under the key "source", so the factory must look it up by that
    // exact name.
    val additionalDependencies = Bundle().apply {
      putString("source", navArgs.source)
    }
    val viewModelFactory = assistedFactories.extraAssistedStatelessFactory(additionalDependencies)
    // The provider is scoped to this fragment, so an existing instance is returned on recreation
    // and the factory is only used when none exists.
    return ViewModelProvider(this, viewModelFactory).get<NewsFeedFragmentVM>()
  }
}
