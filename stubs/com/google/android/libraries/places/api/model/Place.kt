// Stand-in for the Google Places SDK's model, which no registry here serves:
// only the members the app calls, written from its calls.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class AutocompleteSessionToken private constructor() {
    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken()
    }
}

class AddressComponent(val name: String, val types: List<String>)

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}

class Place(val id: String, val addressComponents: AddressComponents?, val location: LatLng?) {
    enum class Field { LOCATION, ADDRESS_COMPONENTS }
}

class AutocompletePrediction(val placeId: String, private val primaryText: String, private val secondaryText: String) {
    /**
     * The style is ignored here; the SDK applies it to the text's matched parts.
     */
    fun getPrimaryText(style: Any?): CharSequence = primaryText

    fun getSecondaryText(style: Any?): CharSequence = secondaryText
}
