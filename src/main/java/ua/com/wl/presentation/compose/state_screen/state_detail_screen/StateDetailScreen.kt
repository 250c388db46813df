/*
 * Chooses what a detail screen draws from a single UiState.
 */
package ua.com.wl.presentation.compose.state_screen.state_detail_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.uployal.express.R
import ua.com.wl.presentation.screens.UiState

/**
 * A detail screen by its state: loadingContent while it first loads, the error with a retry
 * (onRefresh) and additionDecorator under it on a failure, else content.
 */
@Composable
fun StateDetailScreen(
    uiState: UiState<*>,
    loadingContent: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
    },
    additionDecorator: @Composable () -> Unit = {},
    onRefresh: () -> Unit,
    content: @Composable () -> Unit
) {
    // The order matters. Only a first load, not a refresh, replaces the screen with
    // loadingContent, so a refreshing screen keeps its content. A Failure shows its message, which
    // is empty when the error or its message is null. IDLE, Success, Empty, SideEffectState and a
    // refreshing Loading all fall through to content.
    when {
        uiState is UiState.Loading && !uiState.isRefreshing -> loadingContent()
        uiState is UiState.Failure -> Column(
            Modifier.fillMaxSize(),
            Arrangement.Center,
            Alignment.CenterHorizontally
        ) {
            Text(uiState.error?.message.orEmpty())
            TextButton(onRefresh) { Text(stringResource(R.string.RETRY)) }
            // additionDecorator sits below the retry button and is empty by default.
            additionDecorator()
        }
        else -> content()
    }
}
