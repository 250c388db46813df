/*
 * Hosts the booking screen in a compose fragment and draws nothing while its view model is null.
 */
package ua.com.wl.presentation.screens.bookings.book

import androidx.compose.runtime.Composable
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.core.di.dagger.Injectable

@Injectable
class BookFragment : ComposeFragment<BookFragmentVM>() {

    @Composable
    override fun SetComposeView() {
        viewModel?.let { BookScreen(it) }
    }
}
