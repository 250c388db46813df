package ua.com.wl.dlp.data.db.entities.embedded.shop

/** The consumer's booking draft at a shop. */
data class BookingParams(
    val enabled: Boolean? = null,
    val count: String? = null,
    val bonuses: Int? = null,
    val date: String? = null,
    val time: String? = null,
)
