/*
 * Renders a paged, vertically scrolling list of shop cards from a LazyPagingItems source, one
 * ShopInfo per loaded shop. The class holds the paging items, a placeholder painter and the
 * NavController, and calling it inside composition builds the list. Each card's tap runs the click
 * handler that the shop supplies for that NavController.
 */
package ua.com.wl.presentation.screens.chain

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.compose.common_view.ShopInfo

internal class ChainShopsContent(
    private val pagingData: LazyPagingItems<Shop>,
    private val placeholder: Painter,
    private val navController: NavController
) {

    @Composable
    operator fun invoke() = with(pagingData) {
        // Remembered so the scroll position survives recomposition of this list.
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp)
                .fillMaxSize(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Keys each row by shopKey so rows keep their identity when pages load or refresh; the
            // count covers only the items Paging knows about so far.
            items(itemCount, itemKey { it.shopKey }) { index ->
                val item = get(index) ?: return@items
                ShopInfo(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 4.dp)
                        // Clickable without a ripple indication
                        .composed {
                            // composed gives each row its own remembered interaction source, which
                            // is kept across recompositions.
                            then(
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    enabled = true,
                                    onClick = item.shopClick(navController)
                                )
                            )
                        },
                    shop = item,
                    placeholder = placeholder
                )
            }
        }
    }
}
