/*
 * Draws reusable cart screen pieces: a bordered card container, a selectable option chip, a row
 * with a label and an amount, an order totals card and an icon heading. OrderTotalPriceBlock is
 * the only piece with logic. It picks a delivery price from the shop's tier list and the cart sum,
 * adds it to the sum, and lays out the results as OrderPriceItem rows. Caller-supplied content
 * lambdas run inside the same Column as the built-in rows, so they follow the same top-to-bottom
 * layout.
 */
package ua.com.wl.presentation.screens.cart

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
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

import ua.com.wl.dlp.core.extensions.toFloatValue
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.shop.CartStatus
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.compose.text_style.textStyle
import ua.com.wl.utils.CurrencyFormatter

/**
 * Wraps content in a full-width card with a 10dp rounded fill and a 1dp outline of the same shape.
 * The background modifier comes before border, so the outline draws on top of the fill.
 */
@Composable
fun Block(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.color_background_card_primary),
                shape = RoundedCornerShape(10.dp)
            )
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.color_thirty),
                shape = RoundedCornerShape(10.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Invoking with this hands the Column's scope to the caller's content, so it can use
        // ColumnScope modifiers such as weight or align.
        content.invoke(this)
    }
}

/**
 * Shows one option as a chip whose colors depend only on isSelected. The selection state comes
 * from the caller, and this composable does not change it.
 */
@Composable
fun MethodItem(modifier: Modifier, @StringRes title: Int, isSelected: Boolean) {
    // When selected, the chip has a 20% alpha branded fill, a transparent border and primary text.
    // When not selected, it has the modal fill, a grey outline and grey text.
    val (backgroundColor, borderColor, textColor) = if (isSelected) {
        Triple(
            colorResource(id = R.color.color_branded).copy(alpha = 0.2f),
            colorResource(id = R.color.colorTransparent),
            colorResource(id = R.color.color_text_primary)
        )
    } else {
        Triple(
            colorResource(id = R.color.color_modal_primary),
            colorResource(id = R.color.color_thirty),
            colorResource(id = R.color.color_text_grey)
        )
    }
    val shape = RoundedCornerShape(8.dp)

    Box(
        modifier = modifier
            .background(color = backgroundColor, shape = shape)
            .border(width = 1.dp, color = borderColor, shape = shape),
        contentAlignment = Alignment.TopStart
    ) {
        // A title that is too long is cut to a single line ending in an ellipsis.
        Text(
            text = stringResource(title),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 11.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle().copy(color = textColor)
        )
    }
}

/**
 * Lays out one label and amount pair on a single row, with both texts in the same font weight.
 */
@Composable
fun OrderPriceItem(
    modifier: Modifier,
    title: String,
    sum: String,
    fontWeight: FontWeight = FontWeight.Normal
) {
    val style = textStyle(fontWeight = fontWeight)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, style = style)
        // weight(1f) gives the amount all the width the title leaves free, and TextAlign.End
        // pushes its text to the right edge.
        Text(text = sum, modifier = Modifier.weight(1f), style = style, textAlign = TextAlign.End)
    }
}

@Composable
fun OrderTotalPriceBlock(
    modifier: Modifier,
    shop: Shop,
    cartStatus: CartStatus,
    currencyFormatter: CurrencyFormatter,
    content: (@Composable ColumnScope.() -> Unit)? = null
) {
    // -1 means the shop has no delivery prices to apply
    val deliveryPrice by produceState(initialValue = -1f, shop, cartStatus) {
        // Delivery tiers apply only to the DELIVERY type. Missing params, permissions, other types,
        // an empty tier list or a sum below the lowest threshold all end as -1. Tiers are sorted by
        // threshold so the last one the sum reaches wins. For example, tiers 0→50 and 500→0 give a
        // cost of 50 for a sum of 200 and 0 for a sum of 600.
        value = shop.preOrderParams?.deliveryType?.let { deliveryType ->
            shop.permissions?.deliveryPrices
                ?.takeIf { deliveryType == PreOrderDeliveryType.DELIVERY }
                ?.sortedBy { price -> price.threshold.toFloatValue() }
        }?.takeIf {
            it.isNotEmpty()
        }?.let {
            cartStatus.let { status ->
                val deliveryCost = it.lastOrNull { price -> status.sum >= price.threshold.toFloatValue() }?.cost
                    ?: return@let -1f
                deliveryCost.toFloatValue()
            }
        } ?: -1f
    }
    // Rerun whenever the cart status or the derived delivery price changes. Until the first run,
    // the total reads 0.
    val orderTotalPrice by produceState(initialValue = 0f, cartStatus, deliveryPrice) {
        // The -1 sentinel adds nothing to the sum. For example, a sum of 200 with a delivery price
        // of 50 gives 250, and with no matching tier it gives 200.
        value = cartStatus.sum + if (deliveryPrice == -1f) {
            0f
        } else {
            deliveryPrice
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.color_background_card_secondary),
                shape = RoundedCornerShape(10.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OrderPriceItem(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                .fillMaxWidth(),
            title = stringResource(id = R.string.ORDER_SUM),
            sum = currencyFormatter.format(cartStatus.sum)
        )
        // A cost of 0 still passes this check, so free delivery appears as its own row with a zero
        // amount. Only the -1 sentinel hides the row.
        if (deliveryPrice > -1.0) {
            OrderPriceItem(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                    .fillMaxWidth(),
                title = stringResource(id = R.string.DELIVERY_SUM) + ":",
                sum = currencyFormatter.format(deliveryPrice)
            )
        }
        // The total row is the last built-in row and the only one with bottom padding, so any
        // appended content sits below that 16dp gap.
        OrderPriceItem(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp)
                .fillMaxWidth(),
            title = stringResource(id = R.string.TOTAL),
            sum = currencyFormatter.format(orderTotalPrice),
            fontWeight = FontWeight.Medium
        )
        // Optional extra content goes below the totals inside the same card background.
        content?.invoke(this)
    }
}

/**
 * Draws a heading: a 24dp icon tinted with the primary text color, then a medium-weight label 8dp
 * to its right.
 */
@Composable
fun Title(modifier: Modifier, @DrawableRes icon: Int, @StringRes title: Int) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services
        // announce only the label text.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.color_text_primary)
        )
        Text(
            text = stringResource(id = title),
            modifier = Modifier.padding(start = 8.dp),
            style = textStyle(fontWeight = FontWeight.Medium)
        )
    }
}
