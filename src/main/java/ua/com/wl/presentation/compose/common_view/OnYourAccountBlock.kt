/*
 * A card with the consumer's balance, read from AppPreferences as it changes rather than passed
 * in.
 */
package ua.com.wl.presentation.compose.common_view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.uployal.express.R
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.dlp.data.api.responses.consumer.BalanceResponse
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.presentation.compose.text_style.bold
import ua.com.wl.presentation.compose.text_style.textStyle
import ua.com.wl.utils.CurrencyFormatter

/** The consumer's balance, as the consumer interactor last stored it with the profile. */
@Composable
fun OnYourAccountBlock(modifier: Modifier, profile: Profile, preferences: AppPreferences, formatter: CurrencyFormatter) {
    // Keyed on profile.id, so the preference flow is recreated only for another profile, not on
    // every recomposition. Until the flow emits, balance is null.
    val balance by remember(profile.id) {
        preferences.observe<BalanceResponse>(AppPreferences.BALANCE, BalanceResponse::class.java)
    }.collectAsState(null)
    // One shape for both background and border, so their corners match.
    val shape = RoundedCornerShape(10.dp)
    Row(
        modifier
            .background(colorResource(R.color.color_background_card_primary), shape)
            .border(1.dp, colorResource(R.color.color_thirty), shape)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label takes the spare width, which pushes the amount to the end.
        Text(stringResource(R.string.ON_YOUR_ACCOUNT), Modifier.weight(1f), style = textStyle())
        // A missing balance shows as the formatted 0.0.
        Text(formatter.format(balance?.balance ?: 0.0), style = bold())
    }
}
