/*
 * Room type converters that write a nested object into one TEXT column as JSON and read it back
 * with Gson.
 */
package ua.com.wl.dlp.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import ua.com.wl.dlp.data.db.entities.consumer.rank.RankSelectionCriteriaContainer
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderParams

/** Stores a shop's nested objects, and a rank's criteria, as JSON text. */
class Converters {
    /**
     * One Gson instance with default naming, so stored JSON keeps the Kotlin field names rather
     * than snake_case.
     */
    private val gson = Gson()

    /**
     * One writer serves every type. It takes Any, so each value is serialized by its runtime
     * class, and null stays null.
     */
    @TypeConverter
    fun toJson(value: Any?): String? = value?.let(gson::toJson)

    /**
     * Gson.fromJson returns null for a null string, so a null column reads back as null.
     */
    @TypeConverter
    fun toPermissions(json: String?): ShopPermissions? = gson.fromJson(json, ShopPermissions::class.java)

    @TypeConverter
    fun toPreOrderParams(json: String?): PreOrderParams? = gson.fromJson(json, PreOrderParams::class.java)

    @TypeConverter
    fun toBookingParams(json: String?): BookingParams? = gson.fromJson(json, BookingParams::class.java)

    /**
     * Lists are read through arrays because a List class object would lose its element type. For
     * example, ["a","b"] gives listOf("a", "b").
     */
    @TypeConverter
    fun toStrings(json: String?): List<String>? = gson.fromJson(json, Array<String>::class.java)?.toList()

    @TypeConverter
    fun toRankCriteria(json: String?): List<RankSelectionCriteriaContainer>? =
        gson.fromJson(json, Array<RankSelectionCriteriaContainer>::class.java)?.toList()
}
