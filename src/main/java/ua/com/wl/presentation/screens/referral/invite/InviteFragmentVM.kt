/*
 * Holds the invite screen's data: the business settings from a data store, the consumer's own
 * referral code, loaded once when the model is created, and whether any referrals exist, observed
 * through ConsumerInteractor. Creation also requests the first page of referrals. sendInvite and
 * signOut each launch in viewModelScope, so their work is cancelled when the model is cleared.
 */
package ua.com.wl.presentation.screens.referral.invite

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ua.com.wl.analytics.Analytics
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.data.api.requests.consumer.referral.InviteRequest
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.consumer.ReferralCodeResponse
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor

/** The invite screen's state: the consumer's referral code and referrals, the business's rewards, the code entered. */
class InviteFragmentVM(
    application: Application,
    val isLogWithoutRegistration: Boolean,
    val analytics: Analytics,
    private val consumerInteractor: ConsumerInteractor,
    businessDataStore: BusinessDataStore,
    private val authInteractor: AuthInteractor,
) : StatelessFragmentViewModel(application) {

    val businessInfo = businessDataStore.observeBusinessData().asLiveData()

    /**
     * This is null until loadReferralCode finishes.
     */
    val referralCode = MutableLiveData<String?>()

    /** Whether the consumer has brought friends already. */
    val isReferred = consumerInteractor.observeReferrals().map { ((it as? PagedResponse<*>)?.count ?: 0) > 0 }.asLiveData()

    /** The code of the friend who invited the consumer, as typed. */
    val inviteCode = mutableStateOf("")

    init {
        viewModelScope.launch {
            // A failure makes getOrNull return null, and the safe cast turns any result that is
            // not a ReferralCodeResponse into null. Either way referralCode becomes null instead
            // of throwing.
            referralCode.value = (consumerInteractor.loadReferralCode().getOrNull() as? ReferralCodeResponse)?.code
            // This requests page 1 with 20 items per page, and its result is not read here.
            consumerInteractor.loadReferrals(1, 20)
        }
    }

    fun sendInvite() {
        viewModelScope.launch {
            // The code is trimmed before it is sent, so "  AB12 " goes out as "AB12". The field is
            // cleared only on success, so a rejected code stays in place for editing.
            consumerInteractor.sendInvite(InviteRequest(inviteCode.value.trim())).onSuccess { inviteCode.value = "" }
        }
    }

    /** Ends a guest's session, so that the guest registers. */
    fun signOut() {
        viewModelScope.launch { authInteractor.logOut() }
    }
}
