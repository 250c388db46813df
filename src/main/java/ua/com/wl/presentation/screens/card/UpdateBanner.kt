/*
 * Draws a full-width banner with the title string for an app update. The background always comes
 * from the branded colour resource; the color argument only sets the text colour, which is copied
 * onto the shared textStyle().
 */
package ua.com.wl.presentation.screens.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.dlp.core.update.UpdateManager
import ua.com.wl.presentation.compose.text_style.textStyle

/** Says that an update of the app is available, in color on the brand's colour. */
@Composable
fun UpdateBanner(updateManager: UpdateManager, color: Color) {
    // Modifier order matters here: background comes before padding, so the 16dp padding sits
    // inside the coloured area rather than around it.
    Text(
        stringResource(R.string.UPDATE_APP_TITLE),
        Modifier.fillMaxWidth().background(colorResource(R.color.color_branded)).padding(16.dp),
        style = textStyle().copy(color = color)
    )
}
