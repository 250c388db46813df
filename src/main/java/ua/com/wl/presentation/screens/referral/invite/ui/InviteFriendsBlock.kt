/*
 * Renders a referral invitation card: a title, a reward description chosen from the business
 * reward settings, and controls for sharing the invite. InviteFriendsBlock builds the card. When
 * there is no referral URL, it also shows a show-QR action and a tappable referral code, then
 * hands the share row to SendInvite. SendInvite shows up to three installed messengers, a QR-share
 * button when a URL exists, and a generic share button. Screen-level actions go back to the caller
 * through the shareQrCode, showQrAction and signIn callbacks, and analytics events are logged
 * before each share.
 */
package ua.com.wl.presentation.screens.referral.invite.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.analytics.Analytics
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs
import ua.com.wl.presentation.compose.text_style.accentTextStyle
import ua.com.wl.presentation.compose.text_style.bodyTextStyle
import ua.com.wl.presentation.compose.text_style.titleTextStyle
import ua.com.wl.presentation.screens.referral.invite.getInviteFriendsTitle
import ua.com.wl.utils.SocialMedia
import ua.com.wl.utils.shareText

/**
 * The caller supplies all data. businessInfo may be null, and then the description falls back to
 * the no-reward text. referralUrl and referralCode decide which of the QR and code controls appear
 * here and in SendInvite.
 */
@Composable
fun InviteFriendsBlock(
    modifier: Modifier = Modifier,
    businessInfo: BusinessInfoPrefs?,
    analytics: Analytics,
    message: String,
    referralUrl: String?,
    referralCode: String?,
    isLogWithoutRegistration: Boolean,
    shareQrCode: () -> Unit,
    showQrAction: () -> Unit,
    signIn: () -> Unit,
) {
    val context = LocalContext.current
    // Resolved during composition because stringResource cannot be called from inside the
    // non-composable click lambda that shows the copied message.
    val codeCopiedMessage = stringResource(R.string.CODE_COPIED)

    // Background and border use the same 10dp rounded shape, so the border traces the filled card
    // edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.color_background_card_primary),
                shape = RoundedCornerShape(10.dp)
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.color_thirty),
                shape = RoundedCornerShape(10.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title text comes from getInviteFriendsTitle with the business info and a fixed false
        // argument.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                .fillMaxWidth(),
            text = getInviteFriendsTitle(context, businessInfo, false),
            textAlign = TextAlign.Center,
            style = titleTextStyle(FontWeight.Medium)
        )

        // regularReward stays nullable. If it is null, every reward branch below fails and the
        // generic text is used.
        val regularReward = businessInfo
            ?.refsysLeaderRegularCashBackRewardReferral
        // orEmpty turns a missing first reward into "", so the checks below only need isEmpty or
        // isNotEmpty.
        val firstReward = businessInfo
            ?.refsysLeaderFirstCashBackRewardReferral
            .orEmpty()
        // A missing business or missing leader reward becomes 0, which the branches treat as "no
        // bonus"; any non-zero value, including a negative one, counts as a bonus.
        val refSysBonus = businessInfo
            ?.refsysLeaderRewardReferral ?: 0

        // Branches are checked in order, and the first match wins. A non-empty regular reward
        // takes priority over a first reward. Example: bonus 50, regular "", first "5%" fails
        // branches 1 and 2 and matches branch 3. Bonus 0, regular "", first "" matches none and
        // falls to the generic welcome text.
        val description = when {
            businessInfo != null
                && regularReward != null
                && regularReward.isEmpty()
                && firstReward.isEmpty()
                && refSysBonus != 0 -> context.getString(
                R.string.INVITE_FRIEND_SUBTITLE_REFSYS_LEADER_REWARD,
                refSysBonus
            )

            // The first-reward value is ignored here whenever a regular reward exists.
            businessInfo != null
                && regularReward != null
                && regularReward.isNotEmpty()
                && refSysBonus != 0 -> context.getString(
                R.string.INVITE_FRIEND_SUBTITLE_REFSYS_LEADER_AND_REGULAR_CASH_BACK_REWARD,
                refSysBonus,
                regularReward
            )

            businessInfo != null
                && regularReward != null
                && regularReward.isEmpty()
                && firstReward.isNotEmpty()
                && refSysBonus != 0 -> context.getString(
                R.string.INVITE_FRIEND_SUBTITLE_REFSYS_LEADER_AND_FIRST_CASH_BACK_REWARD,
                refSysBonus,
                firstReward
            )

            // Bonus 0 with a regular reward. As in the bonus branch above, a regular reward
            // outranks any first reward.
            businessInfo != null
                && regularReward != null
                && regularReward.isNotEmpty()
                && refSysBonus == 0 -> context.getString(
                R.string.INVITE_FRIEND_SUBTITLE_REFSYS_LEADER_REGULAR_CASH_BACK_REWARD,
                regularReward
            )

            businessInfo != null
                && regularReward != null
                && regularReward.isEmpty()
                && firstReward.isNotEmpty()
                && refSysBonus == 0 -> context.getString(
                R.string.INVITE_FRIEND_SUBTITLE_REFSYS_LEADER_FIRST_CASH_BACK_REWARD,
                firstReward
            )

            else -> context.getString(
                R.string.STORY_WELCOME_TO_APP_DETAIL_CONGRATULATIONS_WITHOUT_REWARD,
                context.getString(R.string.app_name)
            )
        }

        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                .fillMaxWidth(),
            text = description,
            textAlign = TextAlign.Center,
            style = bodyTextStyle()
        )

        // Shown only when the URL is null or blank. SendInvite shows its QR-share button only when
        // the URL is non-empty, so the user normally gets one QR entry point or the other.
        if (referralUrl.isNullOrBlank()) {
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .clickable {
                        // Only forwards the tap; how the QR is displayed is up to the caller.
                        showQrAction()
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Icon(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(24.dp),
                    painter = painterResource(R.drawable.ic_qr),
                    tint = colorResource(R.color.color_branded),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.SHOW_QR_ACTION),
                    style = accentTextStyle()
                )
            }

            // A null or blank code renders nothing, leaving just the show-QR action above.
            referralCode
                ?.takeIf { it.isNotBlank() }
                ?.let { code ->
                    val clipboardManager = LocalClipboardManager.current
                    // Tapping anywhere in the box copies the code. The explicit interaction source
                    // with indication null removes the ripple effect.
                    Box(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                            .fillMaxWidth()
                            .background(
                                color = colorResource(R.color.color_background_card_thirty),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = colorResource(R.color.color_thirty),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Receives the clipboard, context and pre-resolved message
                                // captured in composition, since none of them can be read inside
                                // the click lambda.
                                copyToClipboard(
                                    clipboardManager = clipboardManager,
                                    code = code,
                                    context = context,
                                    message = codeCopiedMessage
                                )
                            }
                    ) {
                        // Centered within the full-width box, so a short code with its copy icon
                        // sits in the middle.
                        Row(
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                                .align(Alignment.Center),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = code,
                                style = accentTextStyle()
                            )
                            Icon(
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .size(16.dp),
                                painter = painterResource(R.drawable.ic_copy),
                                tint = colorResource(R.color.color_branded),
                                contentDescription = null
                            )
                        }
                    }
                }
        }

        // Always rendered, whatever the URL or code state, so the messenger and generic share
        // buttons are always available.
        SendInvite(
            modifier = Modifier.padding(16.dp),
            message = message,
            referralUrl = referralUrl,
            isLogWithoutRegistration = isLogWithoutRegistration,
            analytics = analytics,
            shareQrCode = shareQrCode,
            signIn = signIn
        )
    }
}

/**
 * The row of share targets. Messenger and generic share taps send guests (isLogWithoutRegistration
 * true) to signIn instead of sharing, while the QR-share button does not check that flag.
 */
@Composable
fun SendInvite(
    modifier: Modifier,
    message: String,
    referralUrl: String?,
    isLogWithoutRegistration: Boolean,
    analytics: Analytics,
    shareQrCode: () -> Unit,
    signIn: () -> Unit
) {
    val context = LocalContext.current

    // Up to three messengers that are installed on the device
    val installedSocialMedia = remember {
        // remember has no keys, so the lookup runs once while this composable stays in
        // composition. An app installed later appears only after it re-enters composition.
        mutableStateOf(
            listOf(
                SocialMedia.VIBER,
                SocialMedia.TELEGRAM,
                SocialMedia.INSTAGRAM,
                SocialMedia.WHATSAPP,
                SocialMedia.FACEBOOK_MESSENGER,
                SocialMedia.FACEBOOK
            ).filter {
                // A platform is kept only when the query returns at least one activity for its
                // package. List order sets priority: if Viber is missing but the next four are
                // installed, Telegram, Instagram and WhatsApp are kept.
                context.packageManager.queryIntentActivities(
                    Intent().setPackage(it.packageName),
                    PackageManager.MATCH_DEFAULT_ONLY
                ).isNotEmpty()
            }.take(3)
        )
    }

    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // Horizontal scrolling lets up to five 48dp icons with 14dp gaps fit on narrow screens,
        // while Alignment.Center centers a short row.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (installedSocialMedia.value.isNotEmpty()) {
                installedSocialMedia.value.forEach { item ->
                    Image(
                        modifier = Modifier
                            .padding(end = 14.dp)
                            .size(48.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Guests cannot share, so the tap goes to the sign-in flow and
                                // nothing is logged.
                                if (isLogWithoutRegistration) {
                                    signIn.invoke()
                                } else {
                                    // Only Viber, Telegram and WhatsApp have dedicated analytics
                                    // events. Instagram and both Facebook targets share without
                                    // logging.
                                    when (item) {
                                        SocialMedia.VIBER -> analytics.logInviteViaViber()
                                        SocialMedia.TELEGRAM -> analytics.logInviteViaTelegram()
                                        SocialMedia.WHATSAPP -> analytics.logInviteViaWhatsapp()
                                        else -> {}
                                    }

                                    // Targeting the package sends the plain-text message straight
                                    // to that app, without the system chooser.
                                    val sendIntent = Intent()
                                    sendIntent.setPackage(item.packageName)
                                    sendIntent.action = Intent.ACTION_SEND
                                    sendIntent.type = "text/plain"
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, message)

                                    // startActivity can throw if the app cannot handle the send
                                    // intent, for example after it was uninstalled since the list
                                    // was built. The exception message is shown as a short toast
                                    // instead of crashing.
                                    try {
                                        context.startActivity(sendIntent)
                                    } catch (e: Exception) {
                                        Toast.makeText(context, e.message, Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                }
                            },
                        painter = painterResource(item.icon),
                        contentDescription = null,
                    )
                }
            }

            // The check is isNotEmpty rather than isNotBlank, so it is the reverse of the blank
            // check in InviteFriendsBlock only for URLs that are not whitespace.
            if (referralUrl?.isNotEmpty() == true) {

                Box(
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .size(48.dp)
                        .background(
                            color = colorResource(R.color.color_branded),
                            shape = CircleShape
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The event is logged before the caller's share callback runs.
                            analytics.logShareQrCode()
                            shareQrCode.invoke()
                        }
                ) {
                    Icon(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(24.dp),
                        painter = painterResource(R.drawable.ic_qr),
                        tint = Color.White,
                        contentDescription = null
                    )
                }
            }

            // Always shown as the last item, giving a route to any app even when no listed
            // messenger is installed.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .background(
                        color = colorResource(R.color.color_thirty),
                        shape = CircleShape
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The same guest gate as the messenger icons. Signed-in users get the
                        // event logged and the message handed to shareText.
                        if (isLogWithoutRegistration) {
                            signIn.invoke()
                        } else {
                            analytics.logShareInvite()
                            context.shareText(message)
                        }
                    }
            ) {
                Icon(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp),
                    painter = painterResource(R.drawable.ic_share_24),
                    tint = colorResource(R.color.color_text_primary),
                    contentDescription = null
                )
            }
        }
    }
}
