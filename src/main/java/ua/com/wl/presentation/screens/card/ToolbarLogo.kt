/*
 * Shows the app logo in the toolbar only when back navigation is not supported, labelled with the
 * card title string; otherwise it draws nothing.
 */
package ua.com.wl.presentation.screens.card

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.uployal.express.R

internal class ToolbarLogo constructor(private val navBackSupported: Boolean) {
  @Composable
  internal fun Content() {
    if (!navBackSupported)
      Image(painterResource(R.drawable.ic_app_logo_toolbar), stringResource(R.string.CARD_ACTIVITY_TITLE))
  }
}
