/*
 * Shows one promotion as a card with its title in bold over its description, and the card's
 * onClick makes the whole card the tap target. A null title or description becomes an empty
 * string, so the card always keeps both lines.
 */
package ua.com.wl.presentation.screens.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse

/** A promotion's card: its title and description. */
@Composable
fun PromotionsBlock(modifier: Modifier, promotion: PromotionResponse, onClick: () -> Unit) {
    Card(onClick, modifier) {
        Column(Modifier.padding(16.dp)) {
            Text(promotion.title.orEmpty(), fontWeight = FontWeight.Bold)
            Text(promotion.description.orEmpty())
        }
    }
}
