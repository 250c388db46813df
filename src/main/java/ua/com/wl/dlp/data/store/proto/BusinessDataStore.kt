/*
 * Stores the business settings under the key "business" in an AppPreferences file of the same
 * name, and offers them as a Flow. isReferralBonusEnabled is true if any one reward is set: for
 * example, refsysLeaderRewardReferral 0 with a non-empty cash-back string still counts as enabled.
 */
package ua.com.wl.dlp.data.store.proto

import android.content.Context
import kotlinx.coroutines.flow.Flow
import ua.com.wl.data.preferences.AppPreferences

/** Keeps the business's settings as the backend last sent them. */
class BusinessDataStore(context: Context) {
    private val prefs = AppPreferences(context, "business")

    fun observeBusinessData(): Flow<BusinessInfoPrefs?> = prefs.observe("business", BusinessInfoPrefs::class.java)

    fun save(info: BusinessInfoPrefs?) = prefs.put("business", info)
}

/** Whether inviting a friend brings the consumer a reward: bonuses or a cash-back. */
fun isReferralBonusEnabled(prefs: BusinessInfoPrefs): Boolean = prefs.refsysLeaderRewardReferral > 0 ||
    !prefs.refsysLeaderRegularCashBackRewardReferral.isNullOrEmpty() || !prefs.refsysLeaderFirstCashBackRewardReferral.isNullOrEmpty()
