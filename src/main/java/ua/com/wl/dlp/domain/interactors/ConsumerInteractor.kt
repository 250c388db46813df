/*
 * Gathers the consumer's account operations. Flow-returning members expose profile, settings,
 * referrals, balance, search results and notification pages as nullable read statuses. Suspend
 * members trigger loads, updates, cache clearing, language and address changes, feedback and email
 * verification, and each returns an ExecuteResult. The interface extends EventsConsumer typed on
 * GeneralEvent and takes a CoroutineScope through bindToScope.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.util.Locale
import ua.com.wl.dlp.data.api.requests.consumer.profile.ProfileRequest
import ua.com.wl.dlp.data.api.requests.consumer.referral.InviteRequest
import ua.com.wl.dlp.domain.interactors.events.GeneralEvent
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer

interface ConsumerInteractor : EventsConsumer<GeneralEvent> {
    fun bindToScope(scope: CoroutineScope)
    fun observeProfile(): Flow<ConsumerProfileReadStatus?>
    fun observeSettings(): Flow<AppSettingsReadStatus?>
    fun observeReferrals(): Flow<ReferralsReadStatus?>
    fun observeBalance(): Flow<BalanceReadStatus?>
    fun observeSearch(query: String): Flow<SearchResultsReadStatus?>
    /**
     * Takes an explicit page and pageSize in addition to the PagingConfig, so both must be kept
     * consistent by the caller.
     */
    fun pageNotifications(page: Int, pageSize: Int, config: PagingConfig): Flow<AppNotificationsPageReadStatus?>

    suspend fun loadProfile(): ExecuteResult
    suspend fun refreshProfile(): ExecuteResult
    suspend fun updateProfile(request: ProfileRequest): ExecuteResult
    suspend fun clearProfileCache(): ExecuteResult
    suspend fun deleteAccount(): ExecuteResult
    suspend fun loadNotification(notificationId: Int): ExecuteResult
    suspend fun loadReferralCode(): ExecuteResult
    suspend fun loadReferrals(page: Int, pageSize: Int): ExecuteResult
    suspend fun sendInvite(request: InviteRequest): ExecuteResult
    suspend fun setLanguage(language: String): ExecuteResult
    suspend fun loadSettings(): ExecuteResult
    /**
     * Default body passes the language code of the JVM default locale to setLanguage; for example,
     * a device whose default locale is en_US sends "en".
     */
    suspend fun setLanguageForDevice(): ExecuteResult = setLanguage(language = Locale.getDefault().language)
    suspend fun updateLanguage(language: String): ExecuteResult
    suspend fun updateProfileAddress(
        country: String?,
        region: String?,
        city: String?,
        street: String?
    ): ExecuteResult

    suspend fun submitFeedback(message: String, rating: Int, withScreenshot: Boolean): ExecuteResult
    suspend fun verifyEmail(code: String): ExecuteResult
}
