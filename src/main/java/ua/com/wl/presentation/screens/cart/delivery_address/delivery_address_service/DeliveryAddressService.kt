/*
 * Turns Google Places and Android geocoder lookups into the app's DeliveryAddress and
 * AutocompleteResult values. searchPlaces sends a text query and returns address predictions, each
 * carrying a place id. getPlaceDetail takes such an id and builds a DeliveryAddress from the
 * place's address components and location. getAddressFromLocation builds one from a map coordinate
 * by reverse geocoding. Every method reports through success and error callbacks instead of a
 * return value, and the two Places calls are suspend functions that must run in a coroutine.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.delivery_address_service

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.ktx.api.net.awaitFetchPlace
import com.google.android.libraries.places.ktx.api.net.awaitFindAutocompletePredictions

class DeliveryAddressService(
    private val context: Context,
    private val placesClient: PlacesClient
) {
    /**
     * Created once per service instance and reused by every searchPlaces call; getPlaceDetail does
     * not pass it.
     */
    private val token = AutocompleteSessionToken.newInstance()

    suspend fun getPlaceDetail(
        placeId: String,
        onDetail: (DeliveryAddress) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Only the fetch is wrapped, so an exception thrown while building the address or inside
        // onDetail is not passed to onError.
        runCatching {
            placesClient.awaitFetchPlace(
                placeId,
                listOf(Place.Field.LOCATION, Place.Field.ADDRESS_COMPONENTS)
            )
        }
            .onSuccess { response ->
                val components = response.place.addressComponents?.asList().orEmpty()
                val route = findComponentName("route", components)
                // Without a street number component, take the last number found in the route
                val numberComponent = findComponentName("street_number", components)
                // The regex matches one to five digits with an optional single trailing letter as
                // a whole word, so route "Main St 12A" yields "12A". A blank or missing route
                // leaves streetNumber null.
                val streetNumber = numberComponent
                    ?: route?.takeIf(String::isNotBlank)
                    ?.let { Regex("\\b\\d{1,5}\\p{L}?\\b").findAll(it).lastOrNull()?.value }
                // Without the component, route "Main St 12" gives streetNumber "12" and streetName
                // "Main St ". The trailing space is kept, and every occurrence of the number is
                // removed. A route beside a street number component is kept whole.
                DeliveryAddress(
                    streetName = if (numberComponent != null) route else route?.replace(streetNumber ?: "", ""),
                    houseNumber = streetNumber,
                    city = findComponentName("locality", components)
                        ?: findComponentName("administrative_area_level_1", components),
                    country = findComponentName("country", components),
                    latitude = response.place.location?.latitude,
                    longitude = response.place.location?.longitude
                ).let(onDetail)
            }
            .onFailure(onError)
    }

    suspend fun searchPlaces(
        query: String,
        onSuccess: (List<AutocompleteResult>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // No predictions gives an empty list to onSuccess. Passing null to getPrimaryText and
        // getSecondaryText asks for no highlight style, so toString gives plain text.
        runCatching {
            placesClient
                .awaitFindAutocompletePredictions {
                    setTypesFilter(listOf("address"))
                    setQuery(query)
                    setSessionToken(token)
                }
                .autocompletePredictions
        }.onSuccess { result ->
            result.map { prediction ->
                AutocompleteResult(
                    primaryText = prediction.getPrimaryText(null).toString(),
                    secondaryText = prediction.getSecondaryText(null).toString(),
                    placeId = prediction.placeId
                )
            }
                .let(onSuccess)
        }.onFailure(onError)
    }

    fun getAddressFromLocation(
        latLng: LatLng,
        onDetail: (DeliveryAddress) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Uses the listener form of getFromLocation and asks for at most one result, which arrives
        // through the listener rather than as a return value.
        Geocoder(context).getFromLocation(
            latLng.latitude,
            latLng.longitude,
            1,
            object : Geocoder.GeocodeListener {
                // The geocoder's message is dropped, so callers always receive an ApiException
                // with the internal error status.
                override fun onError(errorMessage: String?) {
                    onError.invoke(ApiException(Status.RESULT_INTERNAL_ERROR))
                }

                override fun onGeocode(addresses: MutableList<Address>) {
                    // An empty result still produces a DeliveryAddress: the address fields are
                    // null, but latitude and longitude come from the requested point.
                    val address = addresses.firstOrNull()
                    DeliveryAddress(
                        streetName = address?.thoroughfare,
                        houseNumber = address?.subThoroughfare,
                        city = address?.locality ?: address?.subAdminArea,
                        country = address?.countryName,
                        latitude = latLng.latitude,
                        longitude = latLng.longitude
                    ).let(onDetail)
                }
            }
        )
    }
}
