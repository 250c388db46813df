/*
 * Shows a bottom sheet with an icon, a centred title and two full-width buttons, confirm first and
 * cancel below. The cancel button and any dismiss request of the sheet, such as a swipe down or a
 * tap outside, both call onDismiss. onConfirm is called on its own, so the sheet stays on screen
 * until the caller stops composing it.
 */
package ua.com.wl.presentation.compose.modal_bottom_sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.presentation.compose.custom_view.UnelevatedButton
import ua.com.wl.presentation.compose.text_style.bold
import ua.com.wl.presentation.compose.text_style.titleTextStyle

/** Asks to confirm an action that clears the consumer's data (e.g. logging out): confirm or cancel. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DataCleaningModalBottomSheet(
    icon: Painter,
    title: String,
    cancelActionText: String,
    confirmActionText: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(icon, null, Modifier.size(48.dp))
            Text(title, Modifier.padding(vertical = 16.dp), textAlign = TextAlign.Center, style = titleTextStyle(FontWeight.Medium))
            UnelevatedButton(Modifier.fillMaxWidth(), true, confirmActionText, onClick = onConfirm)
            // Passing bold() gives the cancel label the primary text colour instead of the default
            // white, on a color_thirty container instead of the brand colour.
            UnelevatedButton(
                Modifier.fillMaxWidth().padding(top = 8.dp), true, cancelActionText, bold(),
                ButtonDefaults.buttonColors(containerColor = colorResource(R.color.color_thirty)), onDismiss
            )
        }
    }
}
