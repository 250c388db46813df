/*
 * Shows the card screen and, when configuration asks for it, keeps the window from being captured
 * while the screen is in front. The view model comes from an injected factory. Arguments are built
 * lazily from the fragment's bundle through CardFragmentArgumentsProvider and
 * CardFragmentArgs.fromBundle. onResume may set FLAG_SECURE and onPause always clears it, so the
 * flag covers only the resumed period.
 */
package ua.com.wl.presentation.screens.card

import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavArgsLazy
import javax.inject.Inject
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.dlp.core.update.UpdateManager

@Injectable
class CardFragment : ComposeFragment<CardFragmentVM>() {

    /**
     * NavArgsLazy builds the args on first access from the provider's bundle. Reading them while
     * the fragment has no arguments throws IllegalStateException.
     */
    private val args by NavArgsLazy(CardFragmentArgs::class, CardFragmentArgumentsProvider(this))

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var updateManager: UpdateManager

    override fun createViewModel(): FragmentViewModelCallbacks {
        // Using this fragment as owner gives it its own CardFragmentVM, which persists across
        // configuration changes.
        return ViewModelProvider(
            owner = this,
            factory = viewModelFactory
        ).get(CardFragmentVM::class.java)
    }

    override fun onResume() {
        super.onResume()

        viewModel?.let { viewModel: CardFragmentVM ->

            val configurator = viewModel.configurator
            // FLAG_SECURE blocks screenshots and screen recording of the window. It is set only
            // when the configurator's DLP_SCREENSHOT_OFF is true, and a missing key counts as
            // false.
            if (configurator.getBoolean("DLP_SCREENSHOT_OFF", false))
                activity?.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
        }
    }

    override fun onPause() {
        super.onPause()
        // It is cleared without checking the setting because the window belongs to the activity
        // and would otherwise stay secure for later screens.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    @Composable
    override fun SetComposeView() {
        viewModel?.let {

            // Read from the activity's launching intent; a missing activity, intent or extra all
            // give false.
            val isLogWithoutRegistration: Boolean =
                activity?.intent?.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false) ?: false

            CardScreen(
                viewModel = it,
                isLogWithoutRegistration = isLogWithoutRegistration,
                updateManager = updateManager,
                navBackSupported = args.navBackSupported,
                navController = findNavController()
            )
        }
    }
}
