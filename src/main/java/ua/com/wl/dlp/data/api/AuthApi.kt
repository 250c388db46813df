/*
 * Declares the authentication endpoints as Retrofit suspend functions, each returning the
 * backend's DataResponse wrapper or null. In the phone-code path, authorize sends a code and
 * confirmCode exchanges that code for a SessionResponse. signIn and signUp give a session straight
 * from a password. refreshSession and logOut send no body, so the session they act on is set only
 * by the Authorization header that createRetrofit adds.
 */
package ua.com.wl.dlp.data.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.requests.auth.AuthRequest
import ua.com.wl.dlp.data.api.requests.auth.CardsStatusRequest
import ua.com.wl.dlp.data.api.requests.auth.CodeRequest
import ua.com.wl.dlp.data.api.requests.auth.IdentificationStatusRequest
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.dlp.data.api.requests.auth.SignUpRequest
import ua.com.wl.dlp.data.api.responses.BaseResponse
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.consumer.SessionResponse
import ua.com.wl.dlp.data.api.responses.consumer.StatusResponse

/** Sign-in, sign-up and the session; the session's token goes with every call as "Authorization: Token ...". */
interface AuthApi {
    /**
     * acquiring_id goes in the query string, while phone and password go in the JSON body.
     */
    @POST("api/v2/auth/sign-in")
    suspend fun signIn(@Body request: SignInRequest, @Query("acquiring_id") acquiringId: String): DataResponse<SessionResponse>?

    @POST("api/v2/auth/sign-up")
    suspend fun signUp(@Body request: SignUpRequest, @Query("acquiring_id") acquiringId: String): DataResponse<SessionResponse>?

    /** Sends a one-time code to the phone. */
    @POST("api/v2/auth/code")
    suspend fun authorize(@Body request: AuthRequest): DataResponse<BaseResponse>?

    @POST("api/v2/auth/code/confirm")
    suspend fun confirmCode(@Body request: CodeRequest): DataResponse<SessionResponse>?

    @POST("api/v2/auth/session")
    suspend fun refreshSession(): DataResponse<SessionResponse>?

    @DELETE("api/v2/auth/session")
    suspend fun logOut(): DataResponse<BaseResponse>?

    @POST("api/v2/auth/identification-status")
    suspend fun checkIdentificationStatus(@Body request: IdentificationStatusRequest): DataResponse<StatusResponse>?

    @POST("api/v2/auth/cards-status")
    suspend fun checkCardsStatus(@Body request: CardsStatusRequest): DataResponse<StatusResponse>?
}
