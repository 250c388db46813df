/*
 * Shows a white back-arrow button that calls navigationOnClick, only when back navigation is
 * supported. ToolbarLogo draws under the opposite condition, so the toolbar shows one or the
 * other.
 */
package ua.com.wl.presentation.screens.card

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class ToolbarNavigation constructor(private val navBackSupported: Boolean, private val navigationOnClick: () -> Unit) {
  @Composable
  internal fun Content() {
    if(navBackSupported)
      IconButton(onClick = navigationOnClick) {
        Icon(tint = Color.White, imageVector = Icons.Filled.ArrowBack, contentDescription = null)
      }
  }
}
