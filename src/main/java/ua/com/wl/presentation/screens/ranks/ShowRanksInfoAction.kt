/*
 * Acts as a click action that sets the shared showRanksInfo state to true. Repeated calls leave it
 * true.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.runtime.MutableState

internal class ShowRanksInfoAction(private val showRanksInfo: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        showRanksInfo.value = true
    }

}
