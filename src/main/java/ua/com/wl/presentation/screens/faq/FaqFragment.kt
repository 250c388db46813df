/*
 * Shows the FAQ screen once the fragment has a view model; while viewModel is null nothing is
 * composed, and the screen gets the nav controller found for R.id.faq.
 */
package ua.com.wl.presentation.screens.faq

import androidx.compose.runtime.Composable
import io.uployal.express.R
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.extensions.navigation.findNavController
import ua.com.wl.presentation.Navigabless

/** The business's questions and answers; its view model comes from the object graph. */
@Injectable
class FaqFragment : ComposeFragment<FaqFragmentVM>(), Navigabless {
    @Composable
    override fun SetComposeView() {
        viewModel?.let { FaqScreen(it, findNavController(R.id.faq)) }
    }
}
