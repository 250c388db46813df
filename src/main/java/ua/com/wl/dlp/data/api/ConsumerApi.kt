/*
 * Declares the endpoints for the signed-in consumer's own data, plus the business settings. No
 * path carries the consumer's id, so every call depends on the Authorization header from
 * createRetrofit to pick the consumer. Profile and settings are read with GET and changed with
 * PATCH. PATCH takes an untyped body, so only the fields to change need to be sent, and it answers
 * with the whole updated object. deleteProfile uses @HTTP with hasBody because Retrofit's @DELETE
 * cannot carry a @Body, and the deletion reason travels in that body. search queries the offers
 * endpoint with a name__contains filter.
 */
package ua.com.wl.dlp.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.requests.auth.DeleteProfileRequest
import ua.com.wl.dlp.data.api.requests.consumer.referral.InviteRequest
import ua.com.wl.dlp.data.api.responses.BaseResponse
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.booking.BookedResponse
import ua.com.wl.dlp.data.api.responses.booking.BookingResponse
import ua.com.wl.dlp.data.api.responses.consumer.BalanceResponse
import ua.com.wl.dlp.data.api.responses.consumer.NotificationResponse
import ua.com.wl.dlp.data.api.responses.consumer.ReferralCodeResponse
import ua.com.wl.dlp.data.api.responses.consumer.ReferralResponse
import ua.com.wl.dlp.data.api.responses.consumer.SettingsResponse
import ua.com.wl.dlp.data.api.responses.consumer.rank.RankResponse
import ua.com.wl.dlp.data.api.responses.offer.OfferResponse
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs

/** The signed-in consumer's own data, and the business's settings. */
interface ConsumerApi {
    /**
     * The answer's data is read straight into the Profile database entity, and the snake_case
     * policy maps its JSON names onto the entity's fields.
     */
    @GET("api/v2/consumer/profile")
    suspend fun getProfile(): DataResponse<Profile>?

    /** request: the fields to change, by their JSON names. */
    @PATCH("api/v2/consumer/profile")
    suspend fun updateProfile(@Body request: Any): DataResponse<Profile>?

    @HTTP(method = "DELETE", path = "api/v2/consumer/profile", hasBody = true)
    suspend fun deleteProfile(@Body request: DeleteProfileRequest): DataResponse<BaseResponse>?

    @GET("api/v2/consumer/balance")
    suspend fun getBalance(): DataResponse<BalanceResponse>?

    @GET("api/v2/consumer/settings")
    suspend fun getSettings(): DataResponse<SettingsResponse>?

    @PATCH("api/v2/consumer/settings")
    suspend fun updateSettings(@Body request: Any): DataResponse<SettingsResponse>?

    /** The loyalty program's ranks with the consumer's progress. */
    @GET("api/v2/consumer/ranks")
    suspend fun getRanks(): DataResponse<List<RankResponse>>?

    /** statusIn: comma-separated statuses to list. */
    @GET("api/v2/consumer/bookings")
    suspend fun getBookings(@Query("status__in") statusIn: String): DataResponse<PagedResponse<BookingResponse>>?

    /** request: shop_id, date, time, count (guests), bonuses. */
    @POST("api/v2/consumer/bookings")
    suspend fun createBooking(@Body request: Any): DataResponse<BookedResponse>?

    @POST("api/v2/consumer/bookings/{id}/reject")
    suspend fun rejectBooking(@Path("id") id: Long): DataResponse<BookingResponse>?

    @GET("api/v2/consumer/referrals")
    suspend fun getReferrals(@Query("page") page: Int, @Query("page_size") pageSize: Int): DataResponse<PagedResponse<ReferralResponse>>?

    @GET("api/v2/consumer/referral-code")
    suspend fun getReferralCode(): DataResponse<ReferralCodeResponse>?

    @POST("api/v2/consumer/referrals")
    suspend fun sendInvite(@Body request: InviteRequest): DataResponse<ReferralResponse>?

    @GET("api/v2/consumer/notifications")
    suspend fun getNotifications(@Query("page") page: Int, @Query("page_size") pageSize: Int): DataResponse<PagedResponse<NotificationResponse>>?

    /** Also marks it read. */
    @GET("api/v2/consumer/notifications/{id}")
    suspend fun getNotification(@Path("id") id: Int): DataResponse<NotificationResponse>?

    /** request: message, rating, with_screenshot. */
    @POST("api/v2/consumer/feedback")
    suspend fun submitFeedback(@Body request: Any): DataResponse<BaseResponse>?

    /** request: code. */
    @POST("api/v2/consumer/email/verify")
    suspend fun verifyEmail(@Body request: Any): DataResponse<BaseResponse>?

    /** The offers whose name holds query. */
    @GET("api/v2/offers")
    suspend fun search(@Query("name__contains") query: String): DataResponse<PagedResponse<OfferResponse>>?

    @GET("api/v2/business/settings")
    suspend fun getBusinessSettings(): DataResponse<BusinessInfoPrefs>?
}
