/*
 * Wraps screen content in a box that fills the available size and is inset by the given padding
 * values, so the content lays out only inside the area they leave free.
 */
package ua.com.wl.presentation.screens.card

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CardToolbarContent(paddingValues: PaddingValues, content: @Composable () -> Unit) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        content()
    }
}
