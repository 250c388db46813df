/*
 * Reads and writes stored Address rows: one observing call that falls back to its argument, plus
 * suspending save, update and delete.
 */
package ua.com.wl.dlp.domain.interactors

import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Address

interface AddressInteractor {
    /** The stored address with the same parts as address, or address itself while none is stored. */
    fun observeAddress(address: Address): Flow<Address>
    suspend fun saveAddress(address: Address)
    suspend fun updateAddress(address: Address)
    suspend fun deleteAddress(address: Address)
}
