/*
 * One composable: a centred prompt asking guests to sign in.
 */
package ua.com.wl.presentation.compose.common_view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.presentation.compose.custom_view.UnelevatedButton
import ua.com.wl.presentation.compose.text_style.bold

/** What a guest (signed in without registration) sees instead of a registered consumer's block: a call to sign up. */
@Composable
fun LoginWithoutRegistration(onLoginClick: () -> Unit) {
    // Fills the available space and centres its content both vertically and horizontally.
    Column(Modifier.fillMaxSize().padding(16.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        // The title is also centred as text, so wrapped lines stay centred.
        Text(stringResource(R.string.LOGIN_WITHOUT_REGISTRATION_TITLE), textAlign = TextAlign.Center, style = bold())
        // The login button spans the width, sits 16dp below the title, and calls onLoginClick.
        UnelevatedButton(Modifier.fillMaxWidth().padding(top = 16.dp), true, stringResource(R.string.LOGIN), onClick = onLoginClick)
    }
}
