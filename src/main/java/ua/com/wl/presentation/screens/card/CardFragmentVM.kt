/*
 * Backs the card screen. It exposes the consumer's profile and the business's settings as LiveData
 * built from observed flows, and it starts a backend reload as soon as it is created. The refresh
 * gesture is handed to RefreshAction with this view model and the caller's state holders. retry
 * and signOut each launch in viewModelScope, so their work is cancelled when the view model is
 * cleared. The configurator, preferences and formatter are public so the screen can pass them on.
 */
package ua.com.wl.presentation.screens.card

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.utils.CurrencyFormatter

/** The card screen's state: the consumer's profile and the business's settings as the store keeps them, reloaded from the backend. */
class CardFragmentVM(
    application: Application,
    val configurator: Configurator,
    val preferences: AppPreferences,
    val formatter: CurrencyFormatter,
    private val consumerInteractor: ConsumerInteractor,
    private val authInteractor: AuthInteractor,
    businessDataStore: BusinessDataStore,
) : StatelessFragmentViewModel(application) {

    /** What the blocked view's support mail tells of the app: message is its version. */
    class ConsumerState(val message: String?)

    /**
     * asLiveData collects the flow only while the LiveData has an active observer, so the profile
     * follows the store without a manual subscription.
     */
    val profile = consumerInteractor.observeProfile().asLiveData()

    /**
     * Holds null for the screen until the store's flow emits its first value.
     */
    val businessPrefs = businessDataStore.observeBusinessData().asLiveData()

    /**
     * Read once, when the view model is built. versionName may be null, and the blocked view then
     * receives an empty string.
     */
    val consumerState = ConsumerState(application.packageManager.getPackageInfo(application.packageName, 0).versionName)

    /**
     * Starts the first backend reload at creation, so the screen does not wait for a refresh
     * gesture.
     */
    init {
        retry()
    }

    /** The pull to refresh: on holidays (isHolidays) it chimes and replays the snow (showPreloader). */
    fun refresh(refreshing: MutableState<Boolean>, isHolidays: Boolean, context: Context, showPreloader: MutableState<Boolean>) =
        RefreshAction(this, refreshing, isHolidays, context, showPreloader).invoke()

    /** Reloads the profile (with the balance) and the business's settings. */
    fun retry() {
        // Both calls run one after the other in a single coroutine, so loadSettings starts only
        // after refreshProfile returns.
        viewModelScope.launch {
            consumerInteractor.refreshProfile()
            consumerInteractor.loadSettings()
        }
    }

    /**
     * Launched without waiting. The caller gets no result and doesn't learn when logOut has
     * finished.
     */
    fun signOut() {
        viewModelScope.launch { authInteractor.logOut() }
    }
}
