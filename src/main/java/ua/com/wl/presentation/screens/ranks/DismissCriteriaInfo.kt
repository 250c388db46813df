/*
 * Closes the rank criteria sheet by setting the flag that RanksContent checks before showing it to
 * false.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.runtime.MutableState

internal class DismissCriteriaInfo(private val showRanksCriteriaInfo: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showRanksCriteriaInfo.value = false
    }
}
