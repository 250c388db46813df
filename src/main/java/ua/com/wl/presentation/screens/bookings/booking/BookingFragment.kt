/*
 * Hosts the booking screen as Compose content and shows dialogs for its reject side effects.
 * SetComposeView draws BookingScreen only once a view model exists, passing the nav controller
 * found through R.id.bookingFragment. onViewCreated subscribes BookingStateObserver to uiState,
 * and that observer reads and replaces the dialog field.
 */
package ua.com.wl.presentation.screens.bookings.booking

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import io.uployal.express.R
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.extensions.navigation.findNavController
import ua.com.wl.presentation.Navigabless

@Injectable
class BookingFragment : ComposeFragment<BookingFragmentVM>(), Navigabless {

    private val args: BookingFragmentArgs by navArgs()

    /**
     * This is the single dialog slot shared with BookingStateObserver, which dismisses the old
     * dialog before storing a new one so they do not pile up.
     */
    var dialog: AlertDialog? = null

    @Composable
    override fun SetComposeView() {
        viewModel?.let {

            BookingScreen(
                viewModel = it,
                navController = findNavController(R.id.bookingFragment)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner means the observer only runs while the view exists.
        viewModel?.uiState?.observe(viewLifecycleOwner, BookingStateObserver(this))
    }

    override fun createViewModel(): FragmentViewModelCallbacks {
        return viewModelFactories
    }
}
