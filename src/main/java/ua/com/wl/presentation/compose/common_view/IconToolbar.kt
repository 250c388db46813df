/*
 * A top bar laid out by hand in a Box rather than as a Material app bar.
 */
package ua.com.wl.presentation.compose.common_view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.presentation.compose.utils.clickableArea

/** A 56dp bar with the app's logo and one icon at its end (e.g. the notifications bell). */
@Composable
fun IconToolbar(@DrawableRes navigationIcon: Int, onClick: () -> Unit) {
    // The logo sits at the start edge and the icon at the end, both centred vertically.
    Box(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp)) {
        Image(painterResource(R.drawable.ic_app_logo_toolbar), null, Modifier.align(Alignment.CenterStart))
        // The 44dp size comes before clickableArea and the 10dp padding after it. The whole 44dp
        // square therefore reacts to taps, while the icon draws in the inner 24dp.
        Image(
            painterResource(navigationIcon), "notifications",
            Modifier.align(Alignment.CenterEnd).size(44.dp).clickableArea(onClick).padding(10.dp)
        )
    }
}
