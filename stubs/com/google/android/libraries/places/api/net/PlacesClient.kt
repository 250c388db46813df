// Stand-in for the Google Places SDK's client, which no registry here serves:
// autocomplete and place details answered from a small local list of addresses.
package com.google.android.libraries.places.api.net

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place

class PlacesClient {
    private class Local(val id: String, val street: String, val house: String, val city: String, val country: String, val lat: Double, val lng: Double)

    private val addresses = listOf(
        Local("kyiv-khreshchatyk-22", "Khreshchatyk St", "22", "Kyiv", "Ukraine", 50.4474, 30.5226),
        Local("kyiv-sahaidachnoho-10", "Sahaidachnoho St", "10", "Kyiv", "Ukraine", 50.4627, 30.5201),
        Local("kyiv-lesi-ukrainky-5", "Lesi Ukrainky Blvd", "5", "Kyiv", "Ukraine", 50.4312, 30.5390),
        Local("lviv-rynok-1", "Rynok Sq", "1", "Lviv", "Ukraine", 49.8419, 24.0315),
    )

    /** Addresses whose "street house, city" holds the query, ignoring case. */
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest) = FindAutocompletePredictionsResponse(
        addresses.filter { "${it.street} ${it.house}, ${it.city}".contains(request.query.orEmpty(), ignoreCase = true) }
            .map { AutocompletePrediction(it.id, "${it.street} ${it.house}", "${it.city}, ${it.country}") }
    )

    fun fetchPlace(placeId: String): FetchPlaceResponse {
        // An unknown id throws at once here; the SDK returns a Task that fails with an
        // ApiException.
        val found = addresses.find { it.id == placeId } ?: throw ApiException(Status.RESULT_INTERNAL_ERROR)
        val components = listOf(
            AddressComponent(found.house, listOf("street_number")),
            AddressComponent(found.street, listOf("route")),
            AddressComponent(found.city, listOf("locality", "political")),
            AddressComponent(found.country, listOf("country", "political")),
        )
        return FetchPlaceResponse(Place(found.id, AddressComponents(components), LatLng(found.lat, found.lng)))
    }
}

class FindAutocompletePredictionsRequest private constructor(val query: String?) {
    class Builder {
        private var query: String? = null

        /**
         * The types filter is ignored, so every matching address is returned; the SDK limits
         * results to those types.
         */
        fun setTypesFilter(types: List<String>) = this

        fun setQuery(query: String?) = apply { this.query = query }

        /**
         * The session token is ignored here.
         */
        fun setSessionToken(token: AutocompleteSessionToken?) = this

        fun build() = FindAutocompletePredictionsRequest(query)
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceResponse(val place: Place)
