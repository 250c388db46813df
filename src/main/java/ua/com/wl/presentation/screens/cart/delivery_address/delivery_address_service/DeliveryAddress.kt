/*
 * Value holders for addresses. One holds a delivery address's parts and coordinates; the other
 * holds one search suggestion with the place id used to resolve it.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.delivery_address_service

data class DeliveryAddress(
    val streetName: String?,
    val houseNumber: String?,
    val city: String?,
    val country: String?,
    val latitude: Double?,
    val longitude: Double?,
)

data class AutocompleteResult(val primaryText: String, val secondaryText: String, val placeId: String)
