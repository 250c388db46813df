/*
 * One composable: a rounded card with a shop's picture, name and address.
 */
package ua.com.wl.presentation.compose.common_view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.compose.text_style.weightedTextStyle

/** A shop's card in a list: its picture, name and address. */
@Composable
fun ShopInfo(modifier: Modifier, shop: Shop, placeholder: Painter) {
    // The card is full width with 10dp corners.
    Card(modifier.fillMaxWidth(), RoundedCornerShape(10.dp)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The picture is always the given placeholder, 50dp in size and with no content
            // description.
            Image(placeholder, null, Modifier.size(50.dp))
            Column(Modifier.padding(start = 16.dp)) {
                // The name is in Medium weight above the address in Normal weight; a missing one
                // shows as empty text.
                Text(shop.name.orEmpty(), style = weightedTextStyle(FontWeight.Medium))
                Text(shop.address.orEmpty(), style = weightedTextStyle(FontWeight.Normal))
            }
        }
    }
}
