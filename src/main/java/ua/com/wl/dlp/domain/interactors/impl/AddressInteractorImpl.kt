/*
 * Stores addresses through the database's address DAO. observeAddress matches a stored row on all
 * six address properties. A null emission is mapped back to the given address, so collectors
 * always receive a non-null Address. The three writes pass straight to the DAO.
 */
package ua.com.wl.dlp.domain.interactors.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.shop.Address
import ua.com.wl.dlp.domain.interactors.AddressInteractor

class AddressInteractorImpl(private val db: UployalDatabase) : AddressInteractor {
    override fun observeAddress(address: Address): Flow<Address> = with(address) {
        db.addressDao().observeAddress(streetName, houseNumber, houseEntrance, intercomCode, floorNumber, officeNumber)
            .map { it ?: address }
    }

    override suspend fun saveAddress(address: Address) = db.addressDao().insert(address)

    override suspend fun updateAddress(address: Address) = db.addressDao().update(address)

    override suspend fun deleteAddress(address: Address) = db.addressDao().delete(address)
}
