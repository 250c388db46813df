/*
 * One composable wrapping the Material 3 TopAppBar, which is experimental and so needs the opt-in.
 */
package ua.com.wl.presentation.compose.common_view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ua.com.wl.presentation.compose.text_style.headlineTextStyle
import androidx.compose.ui.text.font.FontWeight

/** A screen's top bar: back, the title, and the screen's actions at the end. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(title: Int, onBackAction: () -> Unit, actions: @Composable RowScope.() -> Unit = {}) {
    // The title comes from a string resource id, and actions default to none. The back arrow is
    // auto-mirrored, so it points the other way in right-to-left layouts.
    TopAppBar(
        title = { Text(stringResource(title), style = headlineTextStyle(FontWeight.Medium)) },
        navigationIcon = {
            IconButton(onClick = onBackAction) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
        },
        actions = actions
    )
}
