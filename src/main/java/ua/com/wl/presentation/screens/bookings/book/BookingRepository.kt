/*
 * Wraps the consumer API's booking calls in safeCall with an ErrorsMapper.
 */
package ua.com.wl.presentation.screens.bookings.book

import ua.com.wl.dlp.data.api.ConsumerApi
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.dlp.domain.UseCase

/** The consumer's table bookings on the backend. */
class BookingRepository(private val api: ConsumerApi) : UseCase(ErrorsMapper()) {
    /** The bookings that are still on: new or confirmed. */
    suspend fun getBookings() = safeCall({ api.getBookings("new,confirmed")?.data?.results.orEmpty() }, null)

    /** The booking of the draft, with the bonuses the consumer typed in. */
    suspend fun createBooking(shopId: Long, params: BookingParams, bonuses: Int) = safeCall({
        // Sends the draft's date, time and count as they are, null values included, together with
        // the shop id and bonuses. The result is the response's data, or null when the response or
        // its data is null.
        api.createBooking(
            mapOf("shop_id" to shopId, "date" to params.date, "time" to params.time, "count" to params.count, "bonuses" to bonuses)
        )?.data
    }, null)

    suspend fun rejectBooking(id: Long) = safeCall({ api.rejectBooking(id) }, null)
}
