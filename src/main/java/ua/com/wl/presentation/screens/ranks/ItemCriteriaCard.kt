/*
 * Renders one rank criterion as a centred "current / required" line, with a tick once the target
 * is met, and a centred title below it. A null current or required value counts as 0. Because
 * invoke extends ColumnScope, the Row and the title Text stack vertically inside the caller's
 * Column.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.dlp.data.db.entities.consumer.rank.RankSelectionCriteriaContainer
import ua.com.wl.presentation.compose.text_style.textStyleDefault
import ua.com.wl.presentation.compose.text_style.weightedTextStyle

internal class ItemCriteriaCard(private val item: RankSelectionCriteriaContainer) {

    @Composable
    operator fun ColumnScope.invoke() {
        val value = item.current ?: 0
        val requiredValue = item.required ?: 0
        // With both values defaulted to 0, a criterion whose required value is null counts as
        // reached whenever current is 0 or more. For example, current 3 and required 5 is not
        // reached, while 5 and 5 is reached.
        val isReached = value >= requiredValue

        // The reached state drives two things: the number colour here and whether the tick is
        // shown below.
        val currentColorId = if (isReached) R.color.color_branded else R.color.color_text_primary

        Row(
            modifier = Modifier
                .padding(start = 8.dp, top = 16.dp, end = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This shows text such as "3 / 5" on one line and ellipsizes it if space runs out.
            Text(
                text = "$value / $requiredValue",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = weightedTextStyle(FontWeight.SemiBold).copy(
                    color = colorResource(id = currentColorId)
                ),
            )

            // The tick appears only when the criterion is reached. It uses the same branded colour
            // as the reached numbers.
            if (isReached) {
                Icon(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(14.dp),
                    painter = painterResource(id = R.drawable.ic_tick),
                    contentDescription = null,
                    tint = colorResource(id = R.color.color_branded),
                )
            }
        }

        // With minLines and maxLines both set to 2, every title takes exactly two lines, whatever
        // its length. A null titleRes gives an empty string that still reserves two lines of
        // height.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            text = item.titleRes?.let { stringResource(id = it) } ?: "",
            style = textStyleDefault(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
        )
    }

}
