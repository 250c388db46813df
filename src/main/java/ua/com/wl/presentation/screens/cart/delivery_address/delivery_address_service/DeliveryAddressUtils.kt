/*
 * Returns the name of the first component whose types include the given type, or null if none
 * does.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.delivery_address_service

import com.google.android.libraries.places.api.model.AddressComponent

fun findComponentName(type: String, components: List<AddressComponent>): String? =
    components.find { type in it.types }?.name
