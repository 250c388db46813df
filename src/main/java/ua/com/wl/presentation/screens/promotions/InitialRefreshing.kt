/*
 * Each invoke returns a new, separate MutableState that starts at false. Callers share one only by
 * holding on to the returned instance.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Refreshing state
internal object InitialRefreshing : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)
}
