/*
 * Exposes the profile, the business data and the native city as LiveData built from store flows.
 * On creation it asks the interactors to refresh them, so the observed values update once the
 * loads write back. Logging out is passed to the auth interactor in the view-model scope.
 */
package ua.com.wl.presentation.screens.other

import android.app.Application
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.responses.shop.CityResponse
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor

/** The other tab's state: the consumer's profile, the business's settings and the consumer's city, from the store. */
class OtherFragmentVM(
    application: Application,
    val isLogWithoutRegistration: Boolean,
    val appConfig: Configurator,
    preferences: AppPreferences,
    consumerInteractor: ConsumerInteractor,
    shopsInteractor: ShopsInteractor,
    businessDataStore: BusinessDataStore,
    private val authInteractor: AuthInteractor,
) : StatelessFragmentViewModel(application) {

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val profile = consumerInteractor.observeProfile().asLiveData()

    val businessInfo = businessDataStore.observeBusinessData().asLiveData()

    /**
     * Reads the city saved under NATIVE_CITY and decodes it as CityResponse.
     */
    val city = preferences.observe<CityResponse>(AppPreferences.NATIVE_CITY, CityResponse::class.java).asLiveData()

    init {
        // The three loads run one after another in a single coroutine, in this order.
        viewModelScope.launch {
            consumerInteractor.loadProfile()
            consumerInteractor.loadSettings()
            shopsInteractor.loadNativeCity()
        }
    }

    /** Ends the session (a guest's too, who then registers). */
    fun logout() {
        viewModelScope.launch { authInteractor.logOut() }
    }
}
