/*
 * Edits the delivery address as a form driven by the view model's state flow. Every keystroke and
 * checkbox change goes through vm.onUiEvent as a function that returns a new state, so the screen
 * never changes the address itself. The proceed and delete actions get two callbacks: back, which
 * returns to the ordering screen, and an error setter. The error setter fills a local error text
 * shown above the buttons.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.address_information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.uployal.express.R
import ua.com.wl.dlp.data.db.entities.shop.Address
import ua.com.wl.presentation.compose.custom_view.UnelevatedButton
import ua.com.wl.presentation.compose.text_style.textStyle

/** The delivery address's details; proceed writes them into the pre-order (and saves them), delete drops them. */
@Composable
fun AddressInformationScreen(vm: AddressInformationFragmentVM, navController: NavController) {
    // Each new state from stateFlow recomposes the form; the fields always show state.address, not
    // the separate start parts.
    val state by vm.stateFlow.collectAsState()
    // This error text is local to the composition and is only set by the proceed and delete
    // callbacks. It is never cleared here once set.
    var error by remember { mutableStateOf<String?>(null) }
    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition. Events are observed before initAddress is called.
    LaunchedEffect(Unit) {
        vm.observeUiEvents()
        vm.initAddress()
    }
    val address = state.address
    // Each entry is a label resource, the current value and a function that copies the address
    // with one part replaced. One loop can then draw all six fields. For example, typing "12" in
    // the HOUSE field gives address.copy(houseNumber = "12").
    val fields = listOf<Triple<Int, String?, (Address, String) -> Address>>(
        Triple(R.string.STREET, address.streetName) { a, v -> a.copy(streetName = v) },
        Triple(R.string.HOUSE, address.houseNumber) { a, v -> a.copy(houseNumber = v) },
        Triple(R.string.ENTRANCE, address.houseEntrance) { a, v -> a.copy(houseEntrance = v) },
        Triple(R.string.INTERCOM, address.intercomCode) { a, v -> a.copy(intercomCode = v) },
        Triple(R.string.FLOOR, address.floorNumber) { a, v -> a.copy(floorNumber = v) },
        Triple(R.string.OFFICE, address.officeNumber) { a, v -> a.copy(officeNumber = v) },
    )
    // popBackStack with inclusive = false leaves orderingFragment on top of the back stack. The
    // trailing Unit makes the lambda a () -> Unit instead of returning the Boolean.
    val back = { navController.popBackStack(R.id.orderingFragment, false); Unit }

    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(12.dp)) {
        // A null part is shown as an empty field. Editing it always stores a string, so the part
        // becomes non-null after the first change.
        fields.forEach { (label, value, change) ->
            OutlinedTextField(
                value = value.orEmpty(),
                onValueChange = { text -> vm.onUiEvent { it.copy(address = change(it.address, text)) } },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(label)) },
                singleLine = true
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Toggling only flips isSaveAddressChecked in the state; the flag is acted on when
            // proceed is pressed.
            Checkbox(state.isSaveAddressChecked, { checked -> vm.onUiEvent { it.copy(isSaveAddressChecked = checked) } })
            Text(stringResource(R.string.SAVE_ADDRESS), style = textStyle())
        }
        error?.let { Text(it, style = textStyle()) }
        // Proceed is always enabled, whatever the fields hold.
        UnelevatedButton(Modifier.fillMaxWidth(), true, stringResource(R.string.PROCEED)) {
            vm.onProceedClicked(back) { error = it }
        }
        // Delete is enabled only when the address has a nonzero id.
        UnelevatedButton(Modifier.fillMaxWidth(), address.id != 0, stringResource(R.string.DELETE)) {
            vm.onDeleteClicked(back) { error = it }
        }
    }
}
