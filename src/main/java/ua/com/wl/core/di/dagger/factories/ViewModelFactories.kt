/*
 * Wraps a class-to-factory map into ViewModelProvider.Factory objects, each bound to one extras
 * Bundle that every view model it creates receives.
 */
package ua.com.wl.core.di.dagger.factories

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory

/** The object graph's view model factories, by view model class. */
class ViewModelFactories(
    private val assisted: Map<Class<out ViewModel>, ExtraAssistedStatelessViewModelFactory<*>>,
) {
    /** A provider factory that builds the asked-for view model from extras. */
    fun extraAssistedStatelessFactory(extras: Bundle): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // Lookup is by exact class, so a subclass without an entry of its own throws
        // IllegalStateException.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            (assisted[modelClass] ?: error("No factory for ${modelClass.name}")).create(extras) as T
    }
}
