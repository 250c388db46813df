/*
 * Wraps an outlined text field in the app's text style and passes every edit straight to
 * onValueChange.
 */
package ua.com.wl.presentation.compose.custom_view

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ua.com.wl.presentation.compose.text_style.hintText
import ua.com.wl.presentation.compose.text_style.textStyle

/** A titled text field; hint shows while it is empty, and the title sits above once isTextFilled. */
@Composable
fun InputTextField(
    modifier: Modifier,
    text: String,
    title: String,
    isTextFilled: Boolean,
    hint: String,
    enabled: Boolean,
    maxLines: Int,
    minLines: Int,
    onValueChange: (String) -> Unit,
) {
    OutlinedTextField(
        text, onValueChange, modifier, enabled,
        textStyle = textStyle(),
        label = if (isTextFilled) ({ Text(title) }) else null,
        placeholder = { Text(hint, style = hintText()) },
        maxLines = maxLines, minLines = minLines,
    )
}
