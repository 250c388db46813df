/*
 * Closed set of places-search outcomes; all five members are field-less data objects, so callers
 * branch on type alone.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.delivery_address_service

sealed class PlacesSearchState {

    data object Success : PlacesSearchState()
    data object Empty : PlacesSearchState()
    data object HouseNumber : PlacesSearchState()
    data object AddressWithHouseNumber : PlacesSearchState()
    data object QueryMinLength : PlacesSearchState()

}
