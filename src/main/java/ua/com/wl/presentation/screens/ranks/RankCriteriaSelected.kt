/*
 * Stores the tapped criteria id and then raises the flag, so RanksContent opens the criteria sheet
 * for that id. A null id still raises the flag, but then no sheet is shown.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.runtime.MutableState

internal class RankCriteriaSelected (
    private val rankCriteria: MutableState<Int?>,
    private val showRanksCriteriaInfo: MutableState<Boolean>
) : (Int?) -> Unit {
    override fun invoke(id: Int?) {
        rankCriteria.value = id
        showRanksCriteriaInfo.value = true
    }
}
