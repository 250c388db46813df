/*
 * Turns a chosen map position or a picked autocomplete place into one address string, and runs a
 * debounced place search over the user's query. The init block starts four long-lived coroutines
 * in viewModelScope that watch the state flows. The UI and the public setters write into those
 * flows, and the coroutines pass new values to DeliveryAddressService. Its success callbacks write
 * live_address, live_searchResults or live_searchState, and its error callbacks set
 * live_hasAddressError or clear the results. Reverse geocoding and place details both write
 * live_address, so it shows whichever result was written last.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.choose_delivery_address

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.presentation.screens.cart.delivery_address.delivery_address_service.AutocompleteResult
import ua.com.wl.presentation.screens.cart.delivery_address.delivery_address_service.DeliveryAddress
import ua.com.wl.presentation.screens.cart.delivery_address.delivery_address_service.DeliveryAddressService
import ua.com.wl.presentation.screens.cart.delivery_address.delivery_address_service.PlacesSearchState

internal class ChooseDeliveryAddressFragmentVM @AssistedInject protected constructor(@Assisted savedState: Bundle) :
    StatelessFragmentViewModel(null) {

    @AssistedFactory
    interface Factory : ExtraAssistedStatelessViewModelFactory<ChooseDeliveryAddressFragmentVM>

    companion object {
        /**
         * Debounce window in milliseconds: the search runs only after the query and the enabled
         * flag have stayed unchanged this long.
         */
        private const val USER_SEARCH_TYPING_DELAY = 300L
    }

    /**
     * Set by field injection after construction. The init coroutines reach it only once a non-null
     * position or place id arrives, or once a search runs while enabled.
     */
    @Inject
    lateinit var placesSearchService: DeliveryAddressService

    val live_userLatLng = MutableStateFlow<LatLng?>(null)
    /**
     * Written by setCurrentLatLng, but no coroutine here reads it, so it never triggers a lookup.
     */
    val live_userLatLngFromLocationService = MutableStateFlow<LatLng?>(null)

    val live_isMapLocationPermissionDialogDisplayed = MutableStateFlow(false)
    val live_address = MutableStateFlow<String?>(null)
    val live_placeId = MutableStateFlow<String?>(null)
    /**
     * It starts as "" rather than null so that combine in searchPlaces has a value at once; with
     * null, filterNotNull would hold back every combined emission.
     */
    val live_searchQuery = MutableStateFlow<String?>("")
    val live_isSearchEnabled = MutableStateFlow(false)
    val live_searchResults = MutableStateFlow<List<AutocompleteResult>>(listOf())
    /**
     * Every failure sets this to true, and nothing in this class sets it back to false.
     */
    val live_hasAddressError = MutableStateFlow(false)
    val live_searchState = MutableStateFlow<PlacesSearchState>(PlacesSearchState.Empty)

    init {
        // If the launched block runs before any address arrives, live_address is still null and
        // the query starts as "".
        initEditAddress()
        searchPlaces()
        getPlaceDetail()
        getAddressFromLatLng()
    }

    /** Joins the non-blank parts of the address, or null when there are none. */
    private fun DeliveryAddress.formatAddress(): String? =
        listOfNotNull(
            streetName?.takeIf { it.isNotBlank() },
            houseNumber?.takeIf { it.isNotBlank() },
            city?.takeIf { it.isNotBlank() },
            country?.takeIf { it.isNotBlank() },
        ).takeIf { it.isNotEmpty() }?.joinToString(", ")

    private fun getAddressFromLatLng() {
        viewModelScope.launch {
            // filterNotNull skips the initial null, and distinctUntilChanged means setting the
            // same LatLng twice sends one geocoding request.
            live_userLatLng
                .filterNotNull()
                .distinctUntilChanged()
                .collectLatest { latLng ->
                    placesSearchService.getAddressFromLocation(
                        latLng,
                        { address ->
                            live_address.value = address.formatAddress()
                        },
                        {
                            live_hasAddressError.value = true
                        }
                    )
                }
        }
    }

    private fun getPlaceDetail() {
        viewModelScope.launch {
            // As a StateFlow, it emits nothing when the same id is set again, so that place is not
            // fetched twice.
            live_placeId
                .filterNotNull()
                .collectLatest { placeId ->
                    placesSearchService.getPlaceDetail(
                        placeId,
                        { address ->
                            live_address.value = address.formatAddress()
                        },
                        {
                            live_hasAddressError.value = true
                        }
                    )
                }
        }
    }

    private fun initEditAddress() {
        viewModelScope.launch {
            // orEmpty turns a null address into "", so the query is never set to null here.
            live_searchQuery.value = live_address.value.orEmpty()
        }
    }

    /** Runs the autocomplete search for the debounced query while search is enabled. */
    @OptIn(FlowPreview::class)
    private fun searchPlaces() {
        viewModelScope.launch {
            // Example: with search enabled, typing "Kyiv" and pausing 300 ms sends one request for
            // "Kyiv". Each keystroke inside the window restarts the wait.
            combine(
                live_searchQuery.filterNotNull(),
                live_isSearchEnabled
            ) { query, isSearchEnabled -> query to isSearchEnabled }
                .debounce(USER_SEARCH_TYPING_DELAY)
                .collectLatest { (query, isSearchEnabled) ->
                    if (!isSearchEnabled) return@collectLatest
                    // A query under three characters, such as "Ky", sends no request and only sets
                    // QueryMinLength.
                    if (query.length >= 3) {
                        placesSearchService.searchPlaces(
                            query,
                            { predictions ->
                                if (predictions.isNotEmpty()) {
                                    onPlacesSearchStateChange(PlacesSearchState.Success)
                                    live_searchResults.value = predictions
                                } else {
                                    onPlacesSearchStateChange(PlacesSearchState.Empty)
                                }
                            },
                            {
                                // On failure the list is cleared, and live_searchState keeps its
                                // previous value.
                                live_searchResults.value = emptyList()
                            }
                        )
                    } else {
                        onPlacesSearchStateChange(PlacesSearchState.QueryMinLength)
                    }
                }
        }
    }

    /**
     * This position is stored separately from live_userLatLng, so it does not start reverse
     * geocoding; setUserLocation does.
     */
    fun setCurrentLatLng(latLng: LatLng) {
        viewModelScope.launch {
            live_userLatLngFromLocationService.emit(latLng)
        }
    }

    fun setUserLocation(latLng: LatLng) {
        viewModelScope.launch {
            live_userLatLng.emit(latLng)
        }
    }

    fun dismissMapLocationPermissionDialog() {
        // Writing a MutableStateFlow value is thread-safe, so setting it from the IO dispatcher
        // still reaches collectors on other threads.
        viewModelScope.launch(Dispatchers.IO) {
            live_isMapLocationPermissionDialogDisplayed.value = false
        }
    }

    /**
     * Public, so the UI can also set the search state, alongside the search callbacks above.
     */
    fun onPlacesSearchStateChange(value: PlacesSearchState) {
        viewModelScope.launch {
            live_searchState.emit(value)
        }
    }
}
