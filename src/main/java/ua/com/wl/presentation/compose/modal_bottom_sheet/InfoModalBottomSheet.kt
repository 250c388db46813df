/*
 * Shows a bottom sheet with a title, body text and a right-aligned close button. The sheet state
 * skips the partly expanded stop, so the sheet opens at full height at once. dismissAction does
 * not hide the sheet itself, so the caller removes it by no longer composing it.
 */
package ua.com.wl.presentation.compose.modal_bottom_sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.uployal.express.R

/** A sheet with a title and a text; dismissAction runs on a dismiss request or its close button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoModalBottomSheet(title: String, text: String, dismissAction: () -> Unit) {
    ModalBottomSheet(onDismissRequest = dismissAction, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        // navigationBarsPadding keeps the close button above the system navigation bar, with the
        // 16dp padding applied outside it.
        Column(Modifier.padding(16.dp).fillMaxWidth().navigationBarsPadding()) {
            Text(title, style = MaterialTheme.typography.titleLarge)
            Text(text, Modifier.padding(vertical = 16.dp))
            TextButton(onClick = dismissAction, modifier = Modifier.align(Alignment.End)) { Text(stringResource(R.string.CLOSE)) }
        }
    }
}
