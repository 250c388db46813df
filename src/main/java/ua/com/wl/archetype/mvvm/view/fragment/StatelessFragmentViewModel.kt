/*
 * Base view model that ComposeFragment subscribes to its lifecycle; DefaultLifecycleObserver's
 * callbacks default to doing nothing.
 */
package ua.com.wl.archetype.mvvm.view.fragment

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/**
 * A fragment's view model that keeps no saved state. It observes its fragment's lifecycle
 * (onCreate, ...) and collects its screen's events once the fragment's view exists.
 */
open class StatelessFragmentViewModel(val application: Application?) : ViewModel(), FragmentViewModelCallbacks,
    DefaultLifecycleObserver {

    /**
     * Called from ComposeFragment.onViewCreated with the view's owner; it does nothing unless a
     * subclass overrides it.
     */
    open fun collectUiEvents(owner: LifecycleOwner) = Unit
}
