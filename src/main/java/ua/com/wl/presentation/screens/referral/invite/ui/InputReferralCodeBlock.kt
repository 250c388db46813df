/*
 * Renders a rounded, bordered card where the user enters or scans a referral code, stacked top to
 * bottom as a title, an optional description, a tappable scan row, a text field and a confirm
 * button. The block keeps no state of its own. The caller owns the code text, receives every edit
 * through inviteCodeChange and passes the updated value back in as inviteCode. Scanning and
 * submitting are handed to the caller's callbacks, and the caller's enabled flag controls only the
 * confirm button.
 */
package ua.com.wl.presentation.screens.referral.invite.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.presentation.compose.custom_view.InputTextField
import ua.com.wl.presentation.compose.custom_view.UnelevatedButton
import ua.com.wl.presentation.compose.text_style.linkTextStyle
import ua.com.wl.presentation.compose.text_style.textStyle

@Composable
fun InputReferralCodeBlock(
    modifier: Modifier,
    enabled: Boolean,
    showDescription: Boolean?,
    scanQrAction: () -> Unit,
    sendCodeAction: () -> Unit,
    inviteCode: String,
    inviteCodeChange: (String) -> Unit
) {
    // The description string is looked up on every composition, including when showDescription
    // hides it.
    val description = stringResource(R.string.REFERER_DESCRIPTION_TEXT)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.color_background_card_primary),
                shape = RoundedCornerShape(10.dp)
            )
            .border(
                1.dp,
                colorResource(id = R.color.color_thirty),
                RoundedCornerShape(10.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.REFERER_TITLE_TEXT),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = textStyle(fontWeight = FontWeight.Medium)
        )
        // The flag is nullable, so null hides the description the same way false does.
        if (showDescription == true) {
            Text(
                text = description,
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = textStyle(),
            )
        }
        // The click target covers both the icon and the label. The row only wraps its content, so
        // taps beside it do nothing.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable(onClick = { scanQrAction() }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description because the text next to it already names the
            // scan action.
            Icon(
                painter = painterResource(R.drawable.ic_qr_scan),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp),
                tint = colorResource(id = R.color.color_branded)
            )
            Text(
                text = stringResource(R.string.SCAN_QR_ACTION),
                style = linkTextStyle()
            )
        }
        val fieldName = stringResource(R.string.REFERER_FIELD_NAME)
        val placeholder = stringResource(R.string.ENTER_REFERAL_CODE)
        // The field is always enabled, whatever the enabled parameter says. It only shows what the
        // caller passes as inviteCode, so typing has no visible effect unless inviteCodeChange
        // feeds the new text back. It grows from one line up to eight lines before it scrolls.
        InputTextField(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .fillMaxWidth(),
            text = inviteCode,
            title = fieldName,
            isTextFilled = true,
            hint = placeholder,
            enabled = true,
            maxLines = 8,
            minLines = 1,
            onValueChange = inviteCodeChange
        )
        // This is the only control that follows the enabled parameter. sendCodeAction takes no
        // argument, so the caller must read the code from the state it already holds for
        // inviteCode.
        UnelevatedButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            enabled = enabled,
            text = stringResource(id = R.string.CONFIRM),
            onClick = sendCodeAction
        )
    }
}
