/*
 * Picks the content for one pager page by matching that page's tab title against localized
 * strings: the establishments list, the contacts, or the chain's about text.
 */
package ua.com.wl.presentation.screens.chain

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.paging.PagingData
import io.uployal.express.R
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop

internal class ChainTabsPage(
    private val tabs: List<String>,
    private val shops: Flow<PagingData<Shop>>,
    private val navController: NavController,
    private val chain: Chain?,
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // An out-of-range page yields null, and a title matching none of the three strings shows
        // nothing, so the tab titles must be exactly these localized strings.
        when (tabs.getOrNull(page)) {
            stringResource(R.string.CHAIN_ESTABLISHMENTS) -> ChainShopsBlock(shops, navController)
            stringResource(R.string.CONTACTS) -> ChainContacts(chain)
            stringResource(R.string.ABOUT_US) -> ChainAboutBlock(chain?.description)
        }
    }
}
