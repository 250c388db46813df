/*
 * Draws the ranks list and up to two modal sheets, all driven by shared MutableState flags.
 * Tapping a rank criterion stores its id and raises showRanksCriteriaInfo. Each dismiss handler
 * lowers its own flag again. Every handler is wrapped in remember, keyed on the state objects it
 * captures, so the same instance is kept across recompositions until those objects change.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import io.uployal.express.R
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.responses.consumer.rank.RankResponse
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs
import ua.com.wl.presentation.Navigable
import ua.com.wl.presentation.compose.modal_bottom_sheet.InfoModalBottomSheet
import ua.com.wl.presentation.screens.ranks.rank_criteria_info.RankCriteriaInfoModalBottomSheet

internal class RanksContent(
    private val rankId: Long,
    private val rankCriteria: MutableState<Int?>,
    private val showRanksCriteriaInfo: MutableState<Boolean>,
    private val showRanksInfo: MutableState<Boolean>,
    private val configurator: Configurator,
    private val navController: NavController,
    private val navigable: Navigable,
    private val ranks: State<List<RankResponse>?>,
    private val businessInfo: State<BusinessInfoPrefs?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // While ranks is still null, no list is drawn, but either sheet below can still appear.
        ranks.value?.let {
            RanksList(
                dataList = it,
                rankId = rankId,
                onSelectRank = remember(rankCriteria, showRanksCriteriaInfo) {
                    RankCriteriaSelected(rankCriteria, showRanksCriteriaInfo)
                }
            )
        }
        // The info sheet does not depend on ranks and shows whenever showRanksInfo is true.
        if (showRanksInfo.value) {
            InfoModalBottomSheet(
                title = stringResource(R.string.WARNING),
                text = stringResource(R.string.GET_NEXT_RANK_INFO),
                dismissAction = remember(showRanksInfo) { DismissRanksInfo(showRanksInfo) }
            )
        }
        // Both checks are needed. If the flag were raised with a null id, the !! below would
        // throw, so the sheet waits for a non-null id.
        if (showRanksCriteriaInfo.value && rankCriteria.value != null) RankCriteriaInfoModalBottomSheet(
            rankCriteria = rankCriteria.value!!,
            barcodeFormatPrimary = configurator.barcodeFormat(businessInfo.value?.barcodeType),
            navController = navController,
            navigable = navigable,
            onDismiss = remember(showRanksCriteriaInfo) { DismissCriteriaInfo(showRanksCriteriaInfo) }
        )
    }
}
