/*
 * Confirms the current shop's cart as a pre-order and then shows the outcome. Shop, cart and
 * request state come from the view model's flows and LiveData. The last LiveData event decides
 * what is shown: a delivery message, an online-payment message or an accepted message; with no
 * event, the order summary and the confirm button are shown. Any non-null event also triggers
 * deletePreOrder, which empties the cart.
 */
package ua.com.wl.presentation.screens.cart.order_accepted

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import androidx.navigation.NavController
import io.uployal.express.R
import ua.com.wl.dlp.data.db.entities.shop.CartStatus
import ua.com.wl.presentation.Navigable
import ua.com.wl.presentation.compose.custom_view.UnelevatedButton
import ua.com.wl.presentation.compose.text_style.textStyle
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.presentation.screens.cart.OrderTotalPriceBlock

/** The order to confirm; once confirmed, what the backend made of it: delivery, online payment or accepted. */
@Composable
fun OrderAcceptedScreen(orderAcceptedFragmentVM: OrderAcceptedFragmentVM, navController: NavController, navigable: Navigable?) {
    val vm = orderAcceptedFragmentVM
    val shop by vm.shopFlow.collectAsState(null)
    val cart by vm.cartFlow.collectAsState(emptyList())
    // LiveData is turned into flows so that Compose can collect it; IDLE and null stand in until
    // the first value arrives.
    val state by vm.preOrderState.asFlow().collectAsState(UiState.IDLE)
    val event by vm.uiEvent.asFlow().collectAsState(null)
    // Events are mapped to screen states. A payment response with no id or number gets 0 and "" in
    // their place. OpenDelivery and a null event map to null.
    val accepted = when (val e = event) {
        is OrderAcceptedUiEvent.PreOrderAccepted -> OrderAcceptedUiState.Created(e.isReady)
        is OrderAcceptedUiEvent.OpenOnlinePayment ->
            OrderAcceptedUiState.OnlinePayment(e.response?.id ?: 0, e.response?.number.orEmpty(), e.preOrderVersion, false)
        else -> null
    }
    // The pre-order is placed: the cart it was made of is emptied.
    LaunchedEffect(event) { if (event != null) vm.deletePreOrder() }

    Column(Modifier.padding(16.dp), Arrangement.spacedBy(16.dp)) {
        when {
            // OpenDelivery is checked first because it maps to no accepted state.
            event is OrderAcceptedUiEvent.OpenDelivery -> Text(stringResource(R.string.ORDER_DELIVERY), style = textStyle(FontWeight.Medium))
            // The message is formatted with the payment state's payload.
            accepted is OrderAcceptedUiState.OnlinePayment ->
                Text(stringResource(R.string.PAY_ONLINE, accepted.payload), style = textStyle(FontWeight.Medium))
            accepted is OrderAcceptedUiState.Created -> Text(stringResource(R.string.ORDER_ACCEPTED), style = textStyle(FontWeight.Medium))
            else -> {
                // The total is summed as Double and then narrowed to Float. For example, 2 × 25.5
                // plus 1 × 10 gives 61.0.
                shop?.let { OrderTotalPriceBlock(Modifier, it, CartStatus(cart.sumOf { o -> (o.price * o.quantity).toDouble() }.toFloat()), vm.currencyFormatter) }
                (state as? UiState.Failure)?.let { Text(it.error?.message.orEmpty(), style = textStyle()) }
                if (state is UiState.Loading) CircularProgressIndicator()
                // Confirm is disabled while a request is loading, so a second tap cannot send
                // another pre-order, and it is also disabled while the cart is empty.
                UnelevatedButton(Modifier.fillMaxWidth(), state !is UiState.Loading && cart.isNotEmpty(), stringResource(R.string.CONFIRM_ORDER)) {
                    // isReady is true when the shop's pre-order params have no time, and also when
                    // no shop has loaded yet.
                    vm.createPreOrder(isReady = shop?.preOrderParams?.time == null)
                }
            }
        }
    }
}
