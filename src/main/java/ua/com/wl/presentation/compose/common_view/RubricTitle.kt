/*
 * A row with an icon and a title, used as a block heading.
 */
package ua.com.wl.presentation.compose.common_view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ua.com.wl.presentation.compose.text_style.weightedTextStyle

/** A block's title: its icon, then its name. */
@Composable
fun RubricTitle(icon: Int, title: Int, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // The icon is decorative and has no content description; it is 24dp, with an 8dp gap
        // before the title.
        Image(painterResource(icon), null, Modifier.padding(end = 8.dp).size(24.dp))
        // The title is a string resource id, set in Medium weight.
        Text(stringResource(title), style = weightedTextStyle(FontWeight.Medium))
    }
}
