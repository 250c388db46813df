package ua.com.wl.presentation.screens.ranks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial state for the ranks info sheet: hidden.
internal object ShowRanksInfoDefault : () -> MutableState<Boolean> {
    /**
     * Every call creates a new state, so callers must remember it to keep its value across
     * recompositions.
     */
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
