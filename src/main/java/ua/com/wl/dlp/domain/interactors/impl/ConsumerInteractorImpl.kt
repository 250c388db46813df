/*
 * Consumer-side backend calls and their caches. The observe methods read the caches, and the load
 * and update calls fill them. Each call goes through data(), and its write runs in onSuccess or
 * onSuccessSuspend, so a failed call leaves the cached value in place. loadProfile also fetches
 * the balance. loadSettings fetches the business settings first and stops at the first call that
 * does not succeed.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.preferences.AppPreferences.Companion.BALANCE
import ua.com.wl.data.preferences.AppPreferences.Companion.REFERRALS
import ua.com.wl.data.preferences.AppPreferences.Companion.SETTINGS
import ua.com.wl.dlp.data.api.ConsumerApi
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.requests.auth.DeleteProfileRequest
import ua.com.wl.dlp.data.api.requests.consumer.profile.ProfileRequest
import ua.com.wl.dlp.data.api.requests.consumer.referral.InviteRequest
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.consumer.BalanceResponse
import ua.com.wl.dlp.data.api.responses.consumer.NotificationResponse
import ua.com.wl.dlp.data.api.responses.consumer.ReferralResponse
import ua.com.wl.dlp.data.api.responses.consumer.SettingsResponse
import ua.com.wl.dlp.data.api.responses.offer.OfferResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor

/**
 * The consumer's profile goes to the database; balance, settings and referrals to AppPreferences;
 * the business's settings to BusinessDataStore.
 */
class ConsumerInteractorImpl(
    mapper: ErrorsMapper,
    private val api: ConsumerApi,
    private val db: UployalDatabase,
    private val preferences: AppPreferences,
    private val businessDataStore: BusinessDataStore,
) : UseCase(mapper), ConsumerInteractor {
    /** Refreshes the profile in scope, so that it outlives the caller. */
    override fun bindToScope(scope: CoroutineScope) {
        // launch returns at once and the Result is dropped, so a failure only shows as unchanged
        // caches. Cancelling scope cancels the refresh, and safeCall turns that into Rejected.
        scope.launch { refreshProfile() }
    }

    override fun observeProfile(): Flow<Profile?> = db.consumerDao().observeProfile()

    /**
     * Reads the SETTINGS key that loadSettings and updateLanguage write.
     */
    override fun observeSettings(): Flow<SettingsResponse?> = preferences.observe(SETTINGS, SettingsResponse::class.java)

    /**
     * The anonymous TypeToken subclass keeps the generic PagedResponse<ReferralResponse> type at
     * runtime, which a class literal would lose to erasure.
     */
    override fun observeReferrals(): Flow<PagedResponse<ReferralResponse>?> =
        preferences.observe(REFERRALS, object : TypeToken<PagedResponse<ReferralResponse>>() {}.type)

    override fun observeBalance(): Flow<BalanceResponse?> = preferences.observe(BALANCE, BalanceResponse::class.java)

    /**
     * Each collection makes one search call and emits once: the data, or null on failure,
     * rejection or an empty response. The collector cannot tell these cases apart.
     */
    override fun observeSearch(query: String): Flow<PagedResponse<OfferResponse>?> = flow { emit(data { api.search(query) }.getOrNull()) }

    /**
     * page is where paging starts. Each page number the pager asks for goes to the API together
     * with the fixed pageSize.
     */
    override fun pageNotifications(page: Int, pageSize: Int, config: PagingConfig): Flow<PagingData<NotificationResponse>> =
        pages(config, page) { data { api.getNotifications(it, pageSize) } }

    /** The profile, and the balance with it. */
    override suspend fun loadProfile(): Result<Profile?> = data { api.getProfile() }.onSuccessSuspend { profile ->
        profile?.let { db.consumerDao().insertProfile(it) }
        // Runs only after the profile call succeeded, even with null data, since Success(null)
        // still reaches this block. Its Result is dropped, so a failed balance call still leaves
        // loadProfile a Success.
        data { api.getBalance() }.onSuccess { preferences.put(BALANCE, it) }
    }

    /**
     * The same call as loadProfile, also used by bindToScope.
     */
    override suspend fun refreshProfile() = loadProfile()

    override suspend fun updateProfile(request: ProfileRequest) = saveProfile(request)

    /**
     * Clears only the profile table; preferences and the other tables stay.
     */
    override suspend fun clearProfileCache() = safeCall({ db.consumerDao().clearProfile() }, null)

    /**
     * Sends DeleteProfileRequest(null) and clears the whole store only after a Success.
     */
    override suspend fun deleteAccount() =
        data { api.deleteProfile(DeleteProfileRequest(null)) }.onSuccessSuspend { clearStore(db, preferences) }

    override suspend fun loadNotification(notificationId: Int) = data { api.getNotification(notificationId) }

    override suspend fun loadReferralCode() = data { api.getReferralCode() }

    override suspend fun loadReferrals(page: Int, pageSize: Int) =
        data { api.getReferrals(page, pageSize) }.onSuccess { preferences.put(REFERRALS, it) }

    override suspend fun sendInvite(request: InviteRequest) = data { api.sendInvite(request) }

    override suspend fun setLanguage(language: String) = updateLanguage(language)

    /** The business's settings, then the consumer's. */
    override suspend fun loadSettings(): Result<Any?> = data { api.getBusinessSettings() }.onSuccess(businessDataStore::save).let {
        // it is the business call's Result. On Success, the consumer settings call runs and its
        // Result is returned. On Failure or Rejected, that Result is returned and the consumer
        // call is skipped.
        if (it is Result.Success) data { api.getSettings() }.onSuccess { settings -> preferences.put(SETTINGS, settings) } else it
    }

    override suspend fun updateLanguage(language: String) =
        data { api.updateSettings(mapOf("language" to language)) }.onSuccess { preferences.put(SETTINGS, it) }

    override suspend fun updateProfileAddress(country: String?, region: String?, city: String?, street: String?) =
        saveProfile(mapOf("country" to country, "region" to region, "city" to city, "street" to street))

    override suspend fun submitFeedback(message: String, rating: Int, withScreenshot: Boolean) =
        data { api.submitFeedback(mapOf("message" to message, "rating" to rating, "with_screenshot" to withScreenshot)) }

    override suspend fun verifyEmail(code: String) = data { api.verifyEmail(mapOf("code" to code)) }

    /**
     * Takes Any so that a ProfileRequest and a plain map both pass through. The returned profile
     * is stored only when it is non-null.
     */
    private suspend fun saveProfile(request: Any) =
        data { api.updateProfile(request) }.onSuccessSuspend { profile -> profile?.let { db.consumerDao().insertProfile(it) } }
}
