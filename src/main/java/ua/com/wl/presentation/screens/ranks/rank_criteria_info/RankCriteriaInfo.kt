/*
 * Shows a bottom sheet that explains one rank criterion and, for most criteria, offers a button to
 * the screen where that criterion applies. RankCriteriaInfoModalBottomSheet maps the criterion's
 * string resource id to an image, a description and an optional button, then hands them to
 * RankCriteriaInfo, which only lays them out. Navigation takes one of two routes: by destination
 * id on NavController, or to a main section such as the card or purchases through Navigable. The
 * sheet stays on screen for as long as the caller keeps it in composition, and onDismiss is how it
 * asks to be removed.
 */
package ua.com.wl.presentation.screens.ranks.rank_criteria_info

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.uployal.express.R
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.Navigable
import ua.com.wl.presentation.compose.custom_view.UnelevatedButton
import ua.com.wl.presentation.compose.text_style.textStyle

/**
 * Explains one rank criterion in a modal bottom sheet. onDismiss runs on a dismiss request and
 * also before every button's navigation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RankCriteriaInfoModalBottomSheet(
    @StringRes rankCriteria: Int,
    barcodeFormatPrimary: Configurator.BarcodeFormat,
    navController: NavController?,
    navigable: Navigable?,
    onDismiss: () -> Unit
) {
    // Every format other than QR gets the barcode wording. The four criteria that lead to the card
    // screen all share the button title chosen here.
    val isQrFormat = barcodeFormatPrimary == Configurator.BarcodeFormat.QR
    // This value is chosen once, before the when picks a branch, so every branch with the card
    // button reads the same label. Only QR itself gets the QR wording.
    val openCodeButtonTitle = if (isQrFormat) R.string.OPEN_QR_CODE_BUTTON_TITLE
    else R.string.OPEN_BARCODE_BUTTON_TITLE

    // The sheet opens straight to full height and never stops at the half-open state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The shape rounds only the top corners, by 8 dp, because the sheet rises from the bottom
    // edge. The black scrim at half opacity dims the screen behind the sheet.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = colorResource(id = R.color.color_modal_primary),
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        // The criterion's string resource id is both the key here and the sheet title. An id not
        // listed below falls to the else branch, and the sheet then opens with no content.
        when (rankCriteria) {
            // Each button action dismisses the sheet first and then navigates. When navController
            // or navigable is null, the sheet still closes but no screen opens.
            R.string.REFERRAL_COUNT -> RankCriteriaInfo(
                image = R.drawable.ic_referral_count,
                title = rankCriteria,
                description = R.string.REFERRAL_COUNT_DESCRIPTION,
                buttonTitle = R.string.REFERRAL_COUNT_BUTTON_TITLE,
                onButtonClick = {
                    onDismiss()
                    navController?.navigate(R.id.inviteFriends)
                }
            )

            // The payment and cashback criteria all open the card screen through navigable,
            // passing false as the second argument.
            R.string.PAYMENTS_IN_BONUSES_AMOUNT -> RankCriteriaInfo(
                image = R.drawable.ic_payments_in_bonuses_amount,
                title = rankCriteria,
                description = R.string.PAYMENTS_IN_BONUSES_AMOUNT_DESCRIPTION,
                buttonTitle = openCodeButtonTitle,
                onButtonClick = {
                    onDismiss()
                    navigable?.navigate(R.id.nav_item_card, false)
                }
            )

            // Like REFERRAL_COUNT and ACCUMULATED_BONUSES_AMOUNT, this branch navigates by
            // destination id on navController rather than through navigable.
            R.string.PROFILE_DATA_FILLED -> RankCriteriaInfo(
                image = R.drawable.ic_profile_data_filled,
                title = rankCriteria,
                description = R.string.PROFILE_DATA_FILLED_DESCRIPTION,
                buttonTitle = R.string.PROFILE_DATA_FILLED_BUTTON_TITLE,
                onButtonClick = {
                    onDismiss()
                    navController?.navigate(R.id.profile)
                }
            )

            // There is no button here. Without buttonTitle and onButtonClick, RankCriteriaInfo
            // shows only the image and the texts.
            R.string.DAYS_REGISTERED -> RankCriteriaInfo(
                image = R.drawable.ic_days_registered,
                title = rankCriteria,
                description = R.string.DAYS_REGISTERED_DESCRIPTION
            )

            // This is the only branch that opens nav_item_purchases. Like the card branches, it
            // passes false as the second argument to navigable.navigate, and its button has a
            // fixed title of its own.
            R.string.ORDER_COMMENT_COUNT -> RankCriteriaInfo(
                image = R.drawable.ic_order_comment_count,
                title = rankCriteria,
                description = R.string.ORDER_COMMENT_COUNT_DESCRIPTION,
                buttonTitle = R.string.ORDER_COMMENT_COUNT_BUTTON_TITLE,
                onButtonClick = {
                    onDismiss()
                    navigable?.navigate(R.id.nav_item_purchases, false)
                }
            )

            // For example, when barcodeFormatPrimary is QR this button shows
            // OPEN_QR_CODE_BUTTON_TITLE, and for any other format it shows
            // OPEN_BARCODE_BUTTON_TITLE. In both cases the target stays nav_item_card.
            R.string.PAYMENT_COUNT -> RankCriteriaInfo(
                image = R.drawable.ic_payment_count,
                title = rankCriteria,
                description = R.string.PAYMENT_COUNT_DESCRIPTION,
                buttonTitle = openCodeButtonTitle,
                onButtonClick = {
                    onDismiss()
                    navigable?.navigate(R.id.nav_item_card, false)
                }
            )

            // Unlike the payment and cashback branches, this one does not open the card. It goes
            // to R.id.transactions on navController, and its button title is fixed rather than
            // openCodeButtonTitle.
            R.string.ACCUMULATED_BONUSES_AMOUNT -> RankCriteriaInfo(
                image = R.drawable.ic_accumulated_bonuses_amount,
                title = rankCriteria,
                description = R.string.ACCUMULATED_BONUSES_AMOUNT_DESCRIPTION,
                buttonTitle = R.string.ACCUMULATED_BONUSES_AMOUNT_BUTTON_TITLE,
                onButtonClick = {
                    onDismiss()
                    navController?.navigate(R.id.transactions)
                }
            )

            // This branch has its own image and description, but its button label and action are
            // the same as PAYMENT_COUNT's.
            R.string.ACCUMULATED_CASH_BACK_AMOUNT -> RankCriteriaInfo(
                image = R.drawable.ic_accumulated_cashback_amount,
                title = rankCriteria,
                description = R.string.ACCUMULATED_CASH_BACK_AMOUNT_DESCRIPTION,
                buttonTitle = openCodeButtonTitle,
                onButtonClick = {
                    onDismiss()
                    navigable?.navigate(R.id.nav_item_card, false)
                }
            )

            // The four branches that open the card differ only in image and description. If a new
            // criterion should also open the card, it needs a branch of this same shape, with
            // openCodeButtonTitle and nav_item_card.
            R.string.PAYMENTS_IN_MONEY_AMOUNT -> RankCriteriaInfo(
                image = R.drawable.ic_payments_in_money_amount,
                title = rankCriteria,
                description = R.string.PAYMENTS_IN_MONEY_AMOUNT_DESCRIPTION,
                buttonTitle = openCodeButtonTitle,
                onButtonClick = {
                    onDismiss()
                    navigable?.navigate(R.id.nav_item_card, false)
                }
            )

            else -> Unit
        }
    }
}

/**
 * Lays out one criterion: an image, a bold title, a description and an optional full-width button.
 */
@Composable
fun RankCriteriaInfo(
    @DrawableRes image: Int,
    @StringRes title: Int,
    @StringRes description: Int,
    @StringRes buttonTitle: Int? = null,
    onButtonClick: (() -> Unit)? = null
) {
    // The padding comes before verticalScroll, so the 16 dp margin stays fixed while the content
    // scrolls. navigationBarsPadding keeps the last item clear of the system navigation bar.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        // With no content description, accessibility services skip the image, and the title below
        // carries the meaning. The image is a centered 200 dp square, while the texts stay
        // start-aligned.
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    bottom = 8.dp
                )
                .size(200.dp)
        )
        // Both texts use textStyle; only the title passes a weight. The title has 16 dp below it,
        // while the image above has only 8 dp.
        Text(
            text = stringResource(id = title),
            style = textStyle(fontWeight = FontWeight.Bold),
            modifier = Modifier.padding(
                bottom = 16.dp
            )
        )
        // The description has no bottom padding. The 16 dp gap before the button is the button's
        // own top padding, so when there is no button nothing follows the text.
        Text(
            text = stringResource(id = description),
            style = textStyle()
        )
        // The button is shown only when both its title and action are given
        if (onButtonClick != null && buttonTitle != null) {
            // enabled is fixed to true, so the button always reacts. onButtonClick is passed
            // unchanged, and in the sheet's branches it dismisses before it navigates.
            UnelevatedButton(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                enabled = true,
                text = stringResource(id = buttonTitle),
                onClick = onButtonClick
            )
        }
    }
}
