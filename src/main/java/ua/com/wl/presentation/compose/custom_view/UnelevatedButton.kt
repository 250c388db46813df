/*
 * Draws a Material button with 10dp rounded corners and no elevation, its label a single Text.
 */
package ua.com.wl.presentation.compose.custom_view

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.presentation.compose.text_style.bold

/** A flat button in the brand's colour unless colors says otherwise. */
@Composable
fun UnelevatedButton(
    modifier: Modifier,
    enabled: Boolean,
    text: String,
    textStyle: TextStyle = bold().copy(color = colorResource(R.color.color_secondary_white)),
    colors: ButtonColors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.color_branded)),
    onClick: () -> Unit,
) {
    // By default the text is 16sp bold in the secondary white, on the branded container. A caller
    // that passes only colors still gets the default text colour unless it also passes textStyle.
    Button(onClick, modifier, enabled, RoundedCornerShape(10.dp), colors, elevation = null) { Text(text, style = textStyle) }
}
