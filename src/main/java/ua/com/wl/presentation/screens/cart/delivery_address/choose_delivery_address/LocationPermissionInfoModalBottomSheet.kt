/*
 * Shows a modal bottom sheet that asks the user to allow location access: a decorative picture, a
 * bold title, an explanation and two full-width buttons in a centred column. It keeps no state of
 * its own beyond the sheet state and hands every user choice to the caller's three callbacks. The
 * caller therefore decides which settings screen to open and when to stop composing the sheet.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.choose_delivery_address

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.presentation.compose.custom_view.UnelevatedButton
import ua.com.wl.presentation.compose.text_style.textStyle
import ua.com.wl.presentation.compose.text_style.textStyleDefault

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationPermissionInfoModalBottomSheet(
    onGoToSettings: () -> Unit,
    onSkip: () -> Unit,
    onDismiss: () -> Unit
) {
    // With skipPartiallyExpanded set, the sheet opens straight to its full height instead of
    // stopping at a half-expanded state first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Tapping the half-transparent black scrim or swiping the sheet down reaches onDismiss rather
    // than onSkip, so the caller can tell a dismissal apart from the Skip button. A null
    // dragHandle shows no handle bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = colorResource(R.color.color_modal_primary),
        scrimColor = Color.Black.copy(alpha = .5f),
        dragHandle = null
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the picture as decorative, so accessibility services
            // pass over it.
            Image(
                painter = painterResource(R.drawable.ic_searching_for_location),
                contentDescription = null,
                modifier = Modifier.size(200.dp)
            )
            Text(
                text = stringResource(R.string.HELP_US_FIND_YOU),
                modifier = Modifier.padding(top = 8.dp),
                style = textStyle(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.GIVE_ACCESS_TO_YOUR_LOCATION),
                modifier = Modifier.padding(top = 16.dp),
                style = textStyleDefault(),
                textAlign = TextAlign.Center
            )
            UnelevatedButton(
                onClick = onGoToSettings,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                enabled = true,
                text = stringResource(R.string.GO_TO_SETTINGS)
            )
            // Unlike the settings button, this one overrides the text style with a bold weight and
            // the container colour with a colour resource.
            UnelevatedButton(
                onClick = onSkip,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                enabled = true,
                text = stringResource(R.string.SKIP),
                textStyle = textStyle(fontWeight = FontWeight.Bold),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.color_thirty))
            )
        }
    }
}
