/*
 * Draws a full-width horizontal separator, 1 dp thick, as an item inside a lazy grid on the shop
 * screen.
 */
package ua.com.wl.presentation.screens.shop

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.uployal.express.R

/**
 * The grid item scope receiver is not used in the body; it only limits calls to grid item content.
 * The colour comes from a resource at composition time.
 */
@Composable
internal fun LazyGridItemScope.ShopScreenDividerItem() {
    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = colorResource(id = R.color.color_separator_small)
    )
}
