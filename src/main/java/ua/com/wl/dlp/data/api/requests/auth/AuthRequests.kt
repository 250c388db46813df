/*
 * Request bodies for the auth calls. Gson writes firstName as first_name and cardNumber as
 * card_number, and it leaves null fields out.
 */
package ua.com.wl.dlp.data.api.requests.auth

data class AuthRequest(val phone: String)

data class SignInRequest(val phone: String, val password: String)

data class SignUpRequest(val phone: String, val password: String, val firstName: String?)

data class CodeRequest(val phone: String, val code: String)

data class IdentificationStatusRequest(val phone: String)

data class CardsStatusRequest(val cardNumber: String)

data class DeleteProfileRequest(val reason: String?)
