/*
 * Room row for a shop chain, keyed by id; the images list is stored as one JSON text column
 * through Converters.
 */
package ua.com.wl.dlp.data.db.entities.shop

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chains")
data class Chain(
    @PrimaryKey val id: Long,
    val name: String? = null,
    val image: String? = null,
    val description: String? = null,
    val phone: String? = null,
    val images: List<String>? = null,
    val facebookPageUrl: String? = null,
    val homePageUrl: String? = null,
    val instagramPageUrl: String? = null,
)
