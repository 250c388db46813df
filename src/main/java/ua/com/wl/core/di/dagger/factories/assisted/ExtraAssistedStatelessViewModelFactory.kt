/*
 * T is only a tag: create returns a plain ViewModel, which ViewModelFactories casts to the
 * requested class.
 */
package ua.com.wl.core.di.dagger.factories.assisted

import android.os.Bundle
import androidx.lifecycle.ViewModel

/** Builds a view model of type T from the extras that its screen hands over. */
@Suppress("unused")
fun interface ExtraAssistedStatelessViewModelFactory<T : ViewModel> {
    fun create(extras: Bundle): ViewModel
}
