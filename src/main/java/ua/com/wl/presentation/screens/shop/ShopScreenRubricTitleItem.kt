/*
 * Shows the services section heading, with a fixed icon and title, as an item inside a lazy grid
 * on the shop screen.
 */
package ua.com.wl.presentation.screens.shop

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.presentation.compose.common_view.RubricTitle

@Composable
internal fun LazyGridItemScope.ShopScreenRubricTitleItem() {
    // The 16 dp vertical padding spaces the heading from the grid items above and below it. The
    // icon and title are fixed resource ids, so every call shows the same heading.
    RubricTitle(
        modifier = Modifier.padding(vertical = 16.dp),
        icon = R.drawable.ic_services,
        title = R.string.SERVICES,
    )
}
