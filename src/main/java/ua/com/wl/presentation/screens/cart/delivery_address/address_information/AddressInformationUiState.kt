/*
 * Holds the form's starting state for the address-details screen. The six optional parts come from
 * the navigation arguments, and by default they build the Address the form edits. The fun
 * interface that follows turns each change into a pure state-to-state function.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.address_information

import android.os.Bundle
import ua.com.wl.dlp.data.db.entities.shop.Address

/** The parts the form starts from; address is what the form edits and saves. */
data class AddressInformationUiState(
    val streetName: String? = null,
    val houseNumber: String? = null,
    val houseEntrance: String? = null,
    val intercomCode: String? = null,
    val floorNumber: String? = null,
    val officeNumber: String? = null,
    val address: Address = Address(
        streetName = streetName, houseNumber = houseNumber, houseEntrance = houseEntrance,
        intercomCode = intercomCode, floorNumber = floorNumber, officeNumber = officeNumber,
    ),
    val isSaveAddressChecked: Boolean = false,
) {
    /** The parts from the screen's arguments (street_name, house_number, ...). */
    constructor(arguments: Bundle) : this(
        arguments.getString("street_name"), arguments.getString("house_number"), arguments.getString("house_entrance"),
        arguments.getString("intercom_code"), arguments.getString("floor_number"), arguments.getString("office_number"),
    )
}

/** A change the form makes to its state. */
fun interface AddressInformationUiEvent {
    /**
     * Should return a new state and leave the one passed in unchanged. Callers build it with copy.
     */
    fun reduce(state: AddressInformationUiState): AddressInformationUiState
}
