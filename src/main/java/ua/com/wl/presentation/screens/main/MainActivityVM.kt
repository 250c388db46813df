/*
 * Holds the main screen's one event: after loading the native city, it posts RequireCity to
 * requireCity when no native city is known. The load starts in init and is awaited before the
 * check, so the check sees the loaded value.
 */
package ua.com.wl.presentation.screens.main

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor

/** The main screen's state: it asks for a city when the consumer's native city is not known. */
class MainActivityVM(
    val savedState: Bundle,
    application: Application,
    val configurator: Configurator,
    val shopsInteractor: ShopsInteractor,
    val consumerInteractor: ConsumerInteractor,
) : AndroidViewModel(application) {

    interface Factory : ExtraAssistedStatelessViewModelFactory<MainActivityVM>

    /**
     * LiveData keeps its last value, so an observer attached after recreation receives RequireCity
     * again.
     */
    val requireCity = MutableLiveData<MainEvent.RequireCity>()

    init {
        viewModelScope.launch {
            shopsInteractor.loadNativeCity()
            if (!shopsInteractor.isNativeCity()) requireCity.value = MainEvent.RequireCity
        }
    }
}
