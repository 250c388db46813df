/*
 * Lists phone numbers as tappable lines that open the dialer.
 */
package ua.com.wl.presentation.compose.custom_view

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle

/** The comma-separated phone numbers of text, one a line; a tap dials the number. */
@Composable
fun TextWithPhoneNumbers(style: TextStyle, text: String) {
    val context = LocalContext.current
    Column {
        // Splitting "111, 222" gives "111" and "222". ACTION_DIAL fills the dialer with the tel:
        // number and leaves placing the call to the user.
        text.split(",").map { it.trim() }.forEach { phone ->
            Text(phone, Modifier.clickable { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) }, style = style)
        }
    }
}
