/*
 * Booking answers. count arrives as a string, and date and time arrive as separate strings.
 */
package ua.com.wl.dlp.data.api.responses.booking

/** A table booking of the consumer; count: the guests. */
data class BookingResponse(
    val id: Long,
    val shopId: Long,
    val shopName: String?,
    val date: String?,
    val time: String?,
    val count: String?,
    val bonuses: Int?,
    val status: String?,
)

/**
 * createBooking's answer nests the booking under a booking key.
 */
data class BookedResponse(val booking: BookingResponse?)
