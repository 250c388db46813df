/*
 * Renders the invite screen from InviteFragmentVM as an animation block, a block for sharing the
 * consumer's own referral code, and a block for entering the inviter's code. LiveData from the
 * view model is observed as Compose state. The typed code is a Compose state held in the view
 * model itself, so each keystroke writes to it directly. Showing the code as a QR image depends on
 * a local flag, which opens BarcodeDialog over the column until the dialog's callback clears the
 * flag.
 */
package ua.com.wl.presentation.screens.referral.invite

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.card.BarcodeDialog
import ua.com.wl.presentation.screens.referral.invite.ui.InputReferralCodeBlock
import ua.com.wl.presentation.screens.referral.invite.ui.InviteAnimationBlock
import ua.com.wl.presentation.screens.referral.invite.ui.InviteFriendsBlock
import ua.com.wl.utils.shareText
import ua.com.wl.utils.showLoginWithoutDialog

/** Inviting friends: the consumer's code to share, and the code of the friend who invited the consumer. */
@Injectable
class InviteFragment : ComposeFragment<InviteFragmentVM>() {

    @Composable
    override fun SetComposeView() {
        // Until the fragment has a view model, the early return leaves the composition empty.
        val viewModel = viewModel ?: return
        val context = LocalContext.current
        val businessInfo by viewModel.businessInfo.observeAsState()
        val code by viewModel.referralCode.observeAsState()
        val isReferred by viewModel.isReferred.observeAsState()
        val showQr = remember { mutableStateOf(false) }
        // The share text is rebuilt on each recomposition from the app name and the code.
        // code.orEmpty() keeps a code that has not loaded yet from turning into null inside the
        // formatted text.
        val message = context.getString(R.string.INVITE_MESSAGE, context.getString(R.string.app_name), code.orEmpty(), "")
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(16.dp)) {
            InviteAnimationBlock(isReferred)
            // referralUrl is always null here. The message built above serves both as a parameter
            // and as the text of the share action, and signIn hands viewModel.signOut to
            // showLoginWithoutDialog as its callback.
            InviteFriendsBlock(
                businessInfo = businessInfo, analytics = viewModel.analytics, message = message, referralUrl = null,
                referralCode = code, isLogWithoutRegistration = viewModel.isLogWithoutRegistration,
                shareQrCode = { context.shareText(message) }, showQrAction = { showQr.value = true },
                signIn = { showLoginWithoutDialog(context) { viewModel.signOut() } }
            )
            // The second argument tells whether any non-blank code has been typed. The typed value
            // and a lambda that writes back to inviteCode close the call. Starting the scan intent
            // is wrapped in runCatching, because startActivity throws when no app handles the
            // intent.
            InputReferralCodeBlock(
                Modifier, viewModel.inviteCode.value.isNotBlank(), true,
                // Scanning needs a camera: the scanner app's intent is all that is done here.
                { runCatching { startActivity(Intent("com.google.zxing.client.android.SCAN")) } },
                viewModel::sendInvite, viewModel.inviteCode.value
            ) { viewModel.inviteCode.value = it }
        }
        // Dismissing the dialog resets the flag, which removes the dialog on the next
        // recomposition.
        if (showQr.value) BarcodeDialog(Configurator.BarcodeFormat.QR, code) { showQr.value = false }
    }
}
