/*
 * Returns the nullable Address from the address DAO's getSingleAddress, called inside a
 * coroutineScope.
 */
package ua.com.wl.dlp.domain.interactors.impl

import kotlinx.coroutines.coroutineScope
import ua.com.wl.dlp.data.db.entities.shop.Address

internal suspend fun CartInteractorImpl.getSingleAddressIfOnlyOneExists(): Address? {
    return coroutineScope {
        db.addressDao().getSingleAddress()
    }
}
