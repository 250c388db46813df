/*
 * Auth calls go through data(), so each returns the Result of the response's data field. session()
 * adds storing the returned token after a success. logOut, clearSession and deleteProfile end in
 * clearStore, which wipes preferences and every database table. setRememberMe is the only method
 * that never reaches the backend.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.dlp.data.api.AuthApi
import ua.com.wl.dlp.data.api.ConsumerApi
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.requests.auth.AuthRequest
import ua.com.wl.dlp.data.api.requests.auth.CardsStatusRequest
import ua.com.wl.dlp.data.api.requests.auth.CodeRequest
import ua.com.wl.dlp.data.api.requests.auth.DeleteProfileRequest
import ua.com.wl.dlp.data.api.requests.auth.IdentificationStatusRequest
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.dlp.data.api.requests.auth.SignUpRequest
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.consumer.SessionResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.AuthInteractor

/** The session's token is kept in AppPreferences; signing out drops it and clears the store. */
class AuthInteractorImpl(
    mapper: ErrorsMapper,
    private val api: AuthApi,
    private val consumerApi: ConsumerApi,
    private val db: UployalDatabase,
    private val preferences: AppPreferences,
) : UseCase(mapper), AuthInteractor {
    override suspend fun authorize(request: AuthRequest) = data { api.authorize(request) }

    /**
     * signUp and signIn pass acquiringId to the API unchanged; a success stores the new token
     * through session().
     */
    override suspend fun signUp(request: SignUpRequest, acquiringId: String) = session { api.signUp(request, acquiringId) }

    override suspend fun signIn(request: SignInRequest, acquiringId: String) = session { api.signIn(request, acquiringId) }

    override suspend fun refreshSession() = session { api.refreshSession() }

    /**
     * Runs clearStore through safeCall with no factory, so an error while clearing comes back as a
     * Failure holding a plain ApiException instead of being thrown.
     */
    override suspend fun clearSession() = safeCall({ clearStore(db, preferences) }, null)

    /** The store is cleared even when the backend can't be reached. */
    override suspend fun logOut() = data { api.logOut() }.also { clearStore(db, preferences) }

    /**
     * Writes the flag to preferences and always returns Success with the same value; nothing here
     * is wrapped, so an exception from preferences propagates.
     */
    override suspend fun setRememberMe(rememberMe: Boolean) = Result.Success(rememberMe.also { preferences.rememberMe = it })

    override suspend fun confirmCode(request: CodeRequest) = session { api.confirmCode(request) }

    override suspend fun checkIdentificationStatus(request: IdentificationStatusRequest) = data { api.checkIdentificationStatus(request) }

    override suspend fun checkCardsStatus(request: CardsStatusRequest) = data { api.checkCardsStatus(request) }

    /**
     * The store is cleared only when the backend accepted the deletion; a Failure or Rejected
     * leaves everything stored. onSuccessSuspend is needed because clearStore suspends.
     */
    override suspend fun deleteProfile(request: DeleteProfileRequest) =
        data { consumerApi.deleteProfile(request) }.onSuccessSuspend { clearStore(db, preferences) }

    /**
     * After a Success, the token from the response's data is written, and a Success with null data
     * writes null. Failure and Rejected leave the stored token as it was. The same Result is
     * returned to the caller.
     */
    private suspend fun session(call: suspend () -> DataResponse<SessionResponse>?) =
        data(call).onSuccess { preferences.token = it?.token }
}
