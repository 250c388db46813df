// Stand-in for the Places SDK's Kotlin extensions (places-ktx), which no registry here serves.
package com.google.android.libraries.places.ktx.api.net

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

/**
 * placeFields is ignored in this stub, unlike places-ktx, which builds its FetchPlaceRequest from
 * them.
 */
suspend fun PlacesClient.awaitFetchPlace(placeId: String, placeFields: List<Place.Field>): FetchPlaceResponse = fetchPlace(placeId)

suspend fun PlacesClient.awaitFindAutocompletePredictions(
    actions: FindAutocompletePredictionsRequest.Builder.() -> Unit
): FindAutocompletePredictionsResponse = findAutocompletePredictions(FindAutocompletePredictionsRequest.Builder().apply(actions).build())
