/*
 * Watches the rubric offers list's scrolls without consuming any: onPreScroll reports whether the
 * list can still scroll back, and onPostScroll bumps stateCounter and reports whether the list
 * moved vertically.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Before each scroll tells whether the list is off its top; after it counts the scrolls that moved
 * the list (stateCounter) and tells whether this one did.
 */
internal class RubricOffersNestedScrollConnection(
    private val listState: LazyListState,
    private val onScrollStateChange: (scrolled: Boolean) -> Unit,
    private val stateCounter: MutableIntState,
    private val onPostScroll: (scrolled: Boolean) -> Unit,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        onScrollStateChange(listState.canScrollBackward)
        // Returning zero leaves the whole delta to the list.
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Only vertical movement counts: a drag at the top that moves nothing leaves the counter
        // as it is and reports false.
        if (consumed.y != 0f) stateCounter.intValue++
        onPostScroll(consumed.y != 0f)
        return Offset.Zero
    }
}
