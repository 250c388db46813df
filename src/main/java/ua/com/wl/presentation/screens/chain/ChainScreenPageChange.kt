/*
 * Closes the images dialog and jumps the pager to the given page. This runs in a coroutine because
 * scrollToPage suspends.
 */
package ua.com.wl.presentation.screens.chain

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal class ChainScreenPageChange(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val showImagesDialog: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        scope.launch {
            // The dialog flag is cleared before the scroll suspends, so the dialog closes even
            // while the page change is still pending.
            showImagesDialog.value = false
            pagerState.scrollToPage(page)
        }
    }
}
