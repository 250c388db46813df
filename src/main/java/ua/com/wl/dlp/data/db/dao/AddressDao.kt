/*
 * Room access to stored addresses. It offers a one-shot read of the sole address, a Flow that
 * watches for an address equal to given parts, and suspending insert, update and delete.
 */
package ua.com.wl.dlp.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Address

/**
 * Room builds AddressDao_Impl from these annotations.
 */
@Dao
interface AddressDao {
    /** The only stored address, or null when there are none or several. */
    @Query("SELECT * FROM Address WHERE (SELECT COUNT(*) FROM Address) = 1")
    suspend fun getSingleAddress(): Address?

    @Query(
        "SELECT * FROM Address WHERE streetName IS :streetName AND houseNumber IS :houseNumber AND " +
            "houseEntrance IS :houseEntrance AND intercomCode IS :intercomCode AND floorNumber IS :floorNumber AND " +
            "officeNumber IS :officeNumber LIMIT 1"
    )
    /**
     * IS instead of = lets a null argument match a null column, so an address with no floor still
     * finds its row. The Flow emits again after any change to the Address table.
     */
    fun observeAddress(
        streetName: String?, houseNumber: String?, houseEntrance: String?,
        intercomCode: String?, floorNumber: String?, officeNumber: String?,
    ): Flow<Address?>

    /**
     * An id of 0 lets the database assign a new id. An existing id makes the insert fail.
     */
    @Insert
    suspend fun insert(address: Address)

    @Update
    suspend fun update(address: Address)

    @Delete
    suspend fun delete(address: Address)
}
