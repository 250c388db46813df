/*
 * Base for fragments drawn with Compose. onCreate obtains the view model and, when it is a
 * lifecycle observer, subscribes it to the fragment's lifecycle. onCreateView hosts SetComposeView
 * in a ComposeView. onViewCreated starts a stateless view model's event collection on the view's
 * lifecycle.
 */
package ua.com.wl.archetype.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

/**
 * A fragment whose screen is composed on its view model. The view model comes from
 * createViewModel(): by default the one the object graph hands in as viewModelFactories when
 * the fragment attaches; a fragment that builds its own overrides createViewModel().
 */
abstract class ComposeFragment<VM : FragmentViewModelCallbacks> : Fragment() {

    var viewModel: VM? = null
        private set

    /**
     * lateinit: it must be assigned before onCreate, or the default createViewModel throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var viewModelFactories: FragmentViewModelCallbacks

    open fun createViewModel(): FragmentViewModelCallbacks = viewModelFactories

    @Composable
    abstract fun SetComposeView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to VM is unchecked at runtime, so a wrong type fails only where viewModel is
        // later used as VM.
        @Suppress("UNCHECKED_CAST")
        val created = createViewModel() as VM
        viewModel = created
        (created as? LifecycleObserver)?.let { lifecycle.addObserver(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { SetComposeView() } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewModel as? StatelessFragmentViewModel)?.collectUiEvents(viewLifecycleOwner)
    }
}
