/*
 * Chooses what a paged list screen draws: its content, a loading spinner, or an empty-state
 * message with an icon. It reads only the item count and the refresh state of lazyPagingItems.
 */
package ua.com.wl.presentation.compose.state_screen.state_list_screen

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import ua.com.wl.presentation.compose.state_screen.isRefreshLoading

/** The drawable an image shows, as tests read it. */
val DrawableId = SemanticsPropertyKey<Int>("DrawableId")

/**
 * A paged list's states: loadingItem while the first page loads, the message with its icon (and
 * emptyContent) when there is nothing to show, else content.
 */
@Composable
fun <T : Any> StateListScreen(
    message: String,
    @DrawableRes iconRes: Int,
    lazyPagingItems: LazyPagingItems<T>,
    emptyContent: @Composable () -> Unit = {},
    loadingItem: @Composable LazyItemScope.() -> Unit = { CircularProgressIndicator() },
    content: @Composable () -> Unit,
) {
    when {
        // Items take priority over load states, so a refresh or append with items already loaded
        // keeps the content on screen.
        lazyPagingItems.itemCount > 0 -> content()
        // The spinner sits in a LazyColumn item because loadingItem takes a LazyItemScope
        // receiver.
        lazyPagingItems.loadState.isRefreshLoading() -> LazyColumn(
            Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) { item { loadingItem() } }
        else -> Column(
            Modifier.fillMaxWidth().padding(32.dp),
            Arrangement.spacedBy(16.dp),
            Alignment.CenterHorizontally,
        ) {
            // Tagging the image with iconRes under DrawableId lets a test check which icon is
            // shown.
            Image(painterResource(iconRes), null, Modifier.semantics { this[DrawableId] = iconRes })
            Text(message)
            emptyContent()
        }
    }
}
