/*
 * Hides the ranks info sheet by setting the flag that RanksContent checks to false.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.runtime.MutableState

internal class DismissRanksInfo(private val showRanksInfo: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showRanksInfo.value = false
    }
}
