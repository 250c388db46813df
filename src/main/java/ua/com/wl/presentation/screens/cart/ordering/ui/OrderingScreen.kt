/*
 * Lays out the ordering step. It shows the cart lines and total, the delivery-method chips, the
 * delivery address (only for delivery), the pre-order date and time, and the place-order button.
 * All choices are read from the shop's pre-order params. Taps go to the view model, which writes
 * them back into the shop; the screen shows them again through shopFlow. The address links open
 * the search screen or the details screen, and the details screen gets the six address parts as
 * arguments.
 */
package ua.com.wl.presentation.screens.cart.ordering.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import io.uployal.express.R
import ua.com.wl.data.extensions.preOrderMinDelay
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.shop.CartStatus
import ua.com.wl.presentation.Navigable
import ua.com.wl.presentation.compose.custom_view.UnelevatedButton
import ua.com.wl.presentation.compose.text_style.textStyle
import ua.com.wl.presentation.screens.cart.Block
import ua.com.wl.presentation.screens.cart.MethodItem
import ua.com.wl.presentation.screens.cart.OrderPriceItem
import ua.com.wl.presentation.screens.cart.OrderTotalPriceBlock
import ua.com.wl.presentation.screens.cart.Title
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM
import ua.com.wl.presentation.screens.cart.ordering.showOrderingDateTimeBottomSheetDialog

/**
 * The order of this list sets the chip order in the delivery-method row.
 */
private val deliveryTypes = listOf(
    PreOrderDeliveryType.DELIVERY to R.string.DELIVERY,
    PreOrderDeliveryType.TAKEAWAY to R.string.TAKEAWAY,
    PreOrderDeliveryType.IN_PLACE to R.string.IN_PLACE,
)

/** The cart of the current shop, how and when the order is wanted, and the way on to placing it. */
@Composable
fun OrderingScreen(orderingFragmentVM: OrderingFragmentVM, navController: NavController, navigable: Navigable?) {
    val shop by orderingFragmentVM.shopFlow.collectAsState(null)
    val cart by orderingFragmentVM.cartFlow.collectAsState(emptyList())
    val context = LocalContext.current
    val formatter = orderingFragmentVM.currencyFormatter
    // Null until the shop has loaded or when the shop has no pre-order params; then no chip is
    // selected and both choices show CHOOSE.
    val params = shop?.preOrderParams
    val itemModifier = Modifier.padding(16.dp).fillMaxWidth()

    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.ORDERING), style = textStyle(FontWeight.Medium))
        Block(Modifier) {
            // Each line shows the name with the formatted quantity and the line price. For
            // example, 2 × 25.5 shows as 51.
            cart.forEach { offer ->
                OrderPriceItem(itemModifier, "${offer.name} × ${formatter.format(offer.quantity)}", formatter.format(offer.price * offer.quantity))
            }
        }
        // The total is shown only once a shop exists, summed as Double and then narrowed to Float.
        shop?.let { OrderTotalPriceBlock(Modifier, it, CartStatus(cart.sumOf { offer -> (offer.price * offer.quantity).toDouble() }.toFloat()), formatter) }
        Title(Modifier, R.drawable.ic_order_item, R.string.DELIVERY_METHOD)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip is selected when its type equals the stored delivery type. Tapping one writes
            // it through the view model, not into local state.
            deliveryTypes.forEach { (type, title) ->
                MethodItem(Modifier.clickable { orderingFragmentVM.selectDeliveryType(type) }, title, params?.deliveryType == type)
            }
        }
        // Inside this branch, params is known to be non-null, since a null params could not equal
        // DELIVERY.
        if (params?.deliveryType == PreOrderDeliveryType.DELIVERY) {
            Title(Modifier, R.drawable.ic_order_item, R.string.DELIVERY_ADDRESS)
            // Null parts are skipped, so "Main" with "5" reads "Main, 5", and only "Main" reads
            // "Main". With both null, the text is empty.
            val address = listOfNotNull(params.streetName, params.houseNumber).joinToString(", ")
            Text(
                address.ifEmpty { stringResource(R.string.CHOOSE) },
                Modifier.clickable {
                    // With no address, the tap opens the search screen. Otherwise it opens the
                    // details screen, and the bundle keys match those read by
                    // AddressInformationUiState's Bundle constructor.
                    if (address.isEmpty()) navController.navigate(R.id.chooseDeliveryAddressFragment)
                    else navController.navigate(
                        R.id.addressInformationFragment,
                        bundleOf(
                            "street_name" to params.streetName, "house_number" to params.houseNumber,
                            "house_entrance" to params.houseEntrance, "intercom_code" to params.intercomCode,
                            "floor_number" to params.floorNumber, "office_number" to params.officeNumber,
                        )
                    )
                },
                style = textStyle()
            )
        }
        Title(Modifier, R.drawable.ic_order_item, R.string.DATE_AND_TIME)
        // The stored date and time are shown only once a date is set.
        Text(
            if (params?.date != null) "${params.date} ${params.time}" else stringResource(R.string.CHOOSE),
            Modifier.clickable {
                // The minimum delay falls back to 0 while no shop is loaded. The chosen date and
                // time are stored through setDateTime.
                showOrderingDateTimeBottomSheetDialog(orderingFragmentVM.configurator, context, shop, shop?.preOrderMinDelay() ?: 0) { date, time ->
                    orderingFragmentVM.setDateTime(date, time)
                }
            },
            style = textStyle()
        )
        // Placing the order is allowed only with a non-empty cart; the delivery choice, address
        // and date are not checked here.
        UnelevatedButton(Modifier.fillMaxWidth(), cart.isNotEmpty(), stringResource(R.string.PLACE_ORDER)) {
            navController.navigate(R.id.orderAcceptedFragment)
        }
    }
}
