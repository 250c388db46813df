/*
 * Declares the suspend operations behind authentication and account access, covering credential
 * flows, session handling, code confirmation, status checks and profile deletion. Every operation
 * reports only an ExecuteResult. Because the interface extends EventsConsumer typed on AuthEvents,
 * any implementation must also fulfil that consumer contract.
 */
package ua.com.wl.dlp.domain.interactors

import ua.com.wl.dlp.data.api.requests.auth.AuthRequest
import ua.com.wl.dlp.data.api.requests.auth.CardsStatusRequest
import ua.com.wl.dlp.data.api.requests.auth.CodeRequest
import ua.com.wl.dlp.data.api.requests.auth.DeleteProfileRequest
import ua.com.wl.dlp.data.api.requests.auth.IdentificationStatusRequest
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.dlp.data.api.requests.auth.SignUpRequest
import ua.com.wl.dlp.domain.interactors.events.AuthEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer

interface AuthInteractor : EventsConsumer<AuthEvents> {
    suspend fun authorize(request: AuthRequest): ExecuteResult
    /**
     * signUp and signIn take the acquiringId as a separate argument next to their request objects,
     * so callers must supply it on every call.
     */
    suspend fun signUp(request: SignUpRequest, acquiringId: String): ExecuteResult
    suspend fun signIn(request: SignInRequest, acquiringId: String): ExecuteResult
    suspend fun refreshSession(): ExecuteResult
    suspend fun clearSession(): ExecuteResult
    suspend fun logOut(): ExecuteResult
    suspend fun setRememberMe(rememberMe: Boolean): ExecuteResult
    suspend fun confirmCode(request: CodeRequest): ExecuteResult
    suspend fun checkIdentificationStatus(request: IdentificationStatusRequest): ExecuteResult
    suspend fun checkCardsStatus(request: CardsStatusRequest): ExecuteResult
    suspend fun deleteProfile(request: DeleteProfileRequest): ExecuteResult
}
