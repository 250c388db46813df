/*
 * Builds the invite texts from string resources, using the bonus wording when the business has the
 * referral bonus enabled and upper-casing the text on request.
 */
package ua.com.wl.presentation.screens.referral.invite

import android.content.Context
import io.uployal.express.R
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs
import ua.com.wl.dlp.data.store.proto.isReferralBonusEnabled

/** The invite's call, with its bonus when the business rewards inviting; upper-cased when capitalized. */
fun getInviteText(context: Context, businessInfo: BusinessInfoPrefs?, capitalized: Boolean): String =
    if (businessInfo != null && isReferralBonusEnabled(businessInfo)) {
        // A null businessInfo counts as no bonus and gets the plain text below.
        context.getString(R.string.INVITE_FRIENDS_BONUS_TEXT)
    } else {
        // The app name fills the plain text's format argument. Kotlin's uppercase() is
        // locale-invariant, so the capitalized result does not depend on the device language.
        context.getString(R.string.INVITE_FRIENDS_TEXT, context.getString(R.string.app_name))
    }.let { if (capitalized) it.uppercase() else it }

/** The invite block's title; upper-cased when capitalized. */
fun getInviteFriendsTitle(context: Context, businessInfo: BusinessInfoPrefs?, capitalized: Boolean): String =
    context.getString(R.string.INVITE_FRIENDS_TITLE).let { if (capitalized) it.uppercase() else it }
