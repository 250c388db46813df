/*
 * Answers of the auth and consumer calls. Gson reads them with snake_case names, so isRead comes
 * from is_read and cardNumber from card_number.
 */
package ua.com.wl.dlp.data.api.responses.consumer

data class SessionResponse(val token: String)

/** Whether the phone or card is known to the business. */
data class StatusResponse(val registered: Boolean)

/**
 * balance is a Double, and cardNumber may be absent.
 */
data class BalanceResponse(val balance: Double, val cardNumber: String?)

/** The consumer's own settings; cityId is the consumer's city. */
data class SettingsResponse(val language: String?, val cityId: Long?)

data class ReferralResponse(val id: Long, val phone: String?, val createdAt: String?)

data class ReferralCodeResponse(val code: String?)

data class NotificationResponse(val id: Long, val title: String?, val text: String?, val isRead: Boolean)
