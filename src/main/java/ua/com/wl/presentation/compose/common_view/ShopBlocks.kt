/*
 * Composables for a shop's summary, its tap targets and a toolbar icon button.
 */
package ua.com.wl.presentation.compose.common_view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.dlp.data.db.entities.shop.Shop

/** The current shop: name, brand and address lines. */
@Composable
fun ShopBlock(shopName: String?, shopBrand: String?, shopAddress: String?, modifier: Modifier) {
    // 16dp horizontal and 8dp vertical padding around the three lines.
    Column(modifier.padding(16.dp, 8.dp)) {
        // A missing value shows as empty text, so the block keeps all three lines.
        Text(shopName.orEmpty(), fontWeight = FontWeight.Bold)
        Text(shopBrand.orEmpty())
        Text(shopAddress.orEmpty())
    }
}

/** The shop's address, delivery and takeout, each a tap target. */
@Composable
fun ShopInfoBlock(
    shop: Shop?,
    onAddressBlockClick: () -> Unit,
    onDeliveryBlockClick: () -> Unit,
    onTakeoutBlockClick: () -> Unit,
    modifier: Modifier,
) {
    Row(modifier.padding(8.dp)) {
        // The first target shows the shop's name, takes the spare width and calls
        // onAddressBlockClick. Because clickable comes before padding, the padding is tappable
        // too.
        Text(shop?.name.orEmpty(), Modifier.weight(1f).clickable(onClick = onAddressBlockClick).padding(8.dp))
        Text(stringResource(R.string.DELIVERY), Modifier.clickable(onClick = onDeliveryBlockClick).padding(8.dp))
        Text(stringResource(R.string.TAKEOUT), Modifier.clickable(onClick = onTakeoutBlockClick).padding(8.dp))
    }
}

/**
 * An icon button with no content description, for a toolbar's actions.
 */
@Composable
fun ToolbarActionIcon(@DrawableRes icon: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(painterResource(icon), null) }
}
