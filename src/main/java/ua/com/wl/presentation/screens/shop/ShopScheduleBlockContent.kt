/*
 * Renders a shop's working hours and its pre-order (delivery) schedule as two stacked blocks
 * inside a parent Column. Each block appears only when its data is present, and a divider is drawn
 * only when both blocks are shown. Pre-order entries are drawn one row each: the day number
 * becomes a short day label, and the from and to times are formatted for the configured language.
 */
package ua.com.wl.presentation.screens.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.ShopPreOrderSchedule
import ua.com.wl.dlp.data.db.entities.shop.extensions.WeekDay
import ua.com.wl.presentation.compose.common_view.RubricTitle
import ua.com.wl.presentation.compose.text_style.textStyle
import ua.com.wl.utils.formatTime

/**
 * Holds the plain-text working hours and the pre-order entries; either may be null, and a null
 * value hides its block.
 */
internal class ShopScheduleBlockContent(
    private val schedule: String?,
    private val preOrderAvailableWorkSchedule: List<ShopPreOrderSchedule>?,
    private val configurator: Configurator,
) {
    /**
     * Declared on ColumnScope, so it must be called inside a Column; it emits up to three children
     * in order: the hours block, the divider, then the pre-order block.
     */
    @Composable
    fun ColumnScope.Content() {
        // A null, empty or whitespace-only hours string hides the hours block entirely.
        if (!schedule.isNullOrBlank()) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RubricTitle(
                    icon = R.drawable.ic_time,
                    title = R.string.WORK_SCHEDULE_TITLE,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
                Text(
                    text = schedule,
                    style = textStyle(),
                )
            }
        }

        // The divider only separates two visible blocks; for example, hours text with an empty
        // pre-order list draws no divider.
        if (!schedule.isNullOrBlank() && !preOrderAvailableWorkSchedule.isNullOrEmpty()) {
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                color = colorResource(id = R.color.color_separator_small),
                thickness = 1.dp,
            )
        }

        // A null or empty list hides the delivery block, including its title.
        if (!preOrderAvailableWorkSchedule.isNullOrEmpty()) {
            Column(
                modifier = Modifier
                    .padding(16.dp, 16.dp, 16.dp, 8.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RubricTitle(
                    icon = R.drawable.ic_order_delivery,
                    title = R.string.ESTABLISHMENT_DETAILS_DELIVERY_SCHEDULE_TITLE,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
                // The lambda parameter named schedule shadows the class's schedule string, so
                // inside this loop schedule means one pre-order entry.
                preOrderAvailableWorkSchedule.forEach { schedule ->
                    val weekDayStringRes = when (schedule.dayNumber) {
                        WeekDay.MONDAY.number -> R.string.MON
                        WeekDay.TUESDAY.number -> R.string.TUE
                        WeekDay.WEDNESDAY.number -> R.string.WED
                        WeekDay.THURSDAY.number -> R.string.THU
                        WeekDay.FRIDAY.number -> R.string.FRI
                        WeekDay.SATURDAY.number -> R.string.SAT
                        WeekDay.SUNDAY.number -> R.string.SUN
                        WeekDay.MON_FRI.number -> R.string.MON_FRI
                        WeekDay.SAT_SUN.number -> R.string.SAT_SUN
                        else -> R.string.SAT_SUN
                    }

                    // Both times use the same language setting, and the row joins them with a bare
                    // hyphen, as openTime-closeTime with no spaces.
                    val openTime = formatTime(schedule.fromTime, configurator.language)
                    val closeTime = formatTime(schedule.toTime, configurator.language)

                    Row(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(id = weekDayStringRes),
                            style = textStyle(),
                            textAlign = TextAlign.Start,
                        )
                        // weight(1f) gives this text all the width left after the day label, so
                        // TextAlign.End puts the time range flush against the right edge.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = "$openTime-$closeTime",
                            style = textStyle(fontWeight = FontWeight.Bold),
                            textAlign = TextAlign.End,
                        )
                    }
                }
            }
        }
    }
}
