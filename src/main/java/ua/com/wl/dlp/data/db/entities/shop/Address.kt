package ua.com.wl.dlp.data.db.entities.shop

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A saved delivery address; id 0 until it is stored. */
@Entity
data class Address(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val streetName: String? = null,
    val houseNumber: String? = null,
    val houseEntrance: String? = null,
    val intercomCode: String? = null,
    val floorNumber: String? = null,
    val officeNumber: String? = null,
)
