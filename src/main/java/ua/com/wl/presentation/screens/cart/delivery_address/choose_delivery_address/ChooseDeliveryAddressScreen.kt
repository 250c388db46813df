/*
 * Finds a delivery address in one of two ways. The user can type a query into a search field
 * backed by the view model's flows, or use the last known GPS fix. Choosing a search result or a
 * location only hands a place id or coordinates to the view model. The view model then sets the
 * address text (or the error flag) that this screen shows, and the proceed button carries that
 * text as the street name to the address-details screen. Without location permission, a bottom
 * sheet offers the app's settings page.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.choose_delivery_address

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.google.android.gms.maps.model.LatLng
import io.uployal.express.R
import ua.com.wl.presentation.compose.custom_view.UnelevatedButton
import ua.com.wl.presentation.compose.text_style.textStyle
import ua.com.wl.presentation.screens.cart.delivery_address.delivery_address_service.PlacesSearchState

/** Finds the delivery address by search or by the device's location, then goes on to its details. */
@Composable
internal fun ChooseDeliveryAddressScreen(vm: ChooseDeliveryAddressFragmentVM, navController: NavController) {
    // The context is needed for the permission check, the location service and starting the
    // settings activity.
    val context = LocalContext.current
    val query by vm.live_searchQuery.collectAsState()
    val isSearchEnabled by vm.live_isSearchEnabled.collectAsState()
    val searchState by vm.live_searchState.collectAsState()
    val results by vm.live_searchResults.collectAsState()
    val address by vm.live_address.collectAsState()
    val hasError by vm.live_hasAddressError.collectAsState()
    val isPermissionSheetShown by vm.live_isMapLocationPermissionDialogDisplayed.collectAsState()

    Column(Modifier.padding(16.dp), Arrangement.spacedBy(12.dp)) {
        // Writing the query also turns search back on, so results hidden by an earlier pick show
        // again as soon as the user types.
        OutlinedTextField(
            value = query.orEmpty(),
            onValueChange = {
                vm.live_searchQuery.value = it
                vm.live_isSearchEnabled.value = true
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.SEARCH_ADDRESS)) },
            singleLine = true
        )
        // The block under the field is only drawn while search is enabled. A too-short query shows
        // a hint and an empty result shows "not found"; every other state lists the current
        // results.
        if (isSearchEnabled) when (searchState) {
            PlacesSearchState.QueryMinLength -> Text(stringResource(R.string.QUERY_MIN_LENGTH), style = textStyle())
            PlacesSearchState.Empty -> Text(stringResource(R.string.ADDRESS_NOT_FOUND), style = textStyle())
            else -> results.forEach { result ->
                Text(
                    "${result.primaryText}, ${result.secondaryText}",
                    Modifier.fillMaxWidth().clickable {
                        // Picking a result hides the list first, so it does not linger while the
                        // place id is handed to the view model.
                        vm.live_isSearchEnabled.value = false
                        vm.live_placeId.value = result.placeId
                    },
                    style = textStyle()
                )
            }
        }
        Text(
            stringResource(R.string.MY_LOCATION),
            Modifier.clickable {
                // The device location is only read when fine-location permission is granted.
                // getLastKnownLocation can return null when the GPS provider has no fix yet, and
                // then the tap does nothing.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { vm.setUserLocation(LatLng(it.latitude, it.longitude)) }
                } else {
                    // Without the permission, the flag is raised so the explanation sheet below is
                    // shown.
                    vm.live_isMapLocationPermissionDialogDisplayed.value = true
                }
            },
            style = textStyle()
        )
        address?.let { Text(it, style = textStyle()) }
        if (hasError) Text(stringResource(R.string.ADDRESS_ERROR), style = textStyle())
        // Proceed is enabled only once an address text exists.
        UnelevatedButton(Modifier.fillMaxWidth(), address != null, stringResource(R.string.PROCEED)) {
            // The whole address text goes in as "street_name". The other five keys are absent, so
            // the details form starts with them as null.
            navController.navigate(R.id.addressInformationFragment, bundleOf("street_name" to address))
        }
    }
    // Every exit from the sheet clears the flag. "Go to settings" also opens this app's details
    // page in system settings, found by its package name.
    if (isPermissionSheetShown) {
        LocationPermissionInfoModalBottomSheet(
            onGoToSettings = {
                vm.dismissMapLocationPermissionDialog()
                context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
            },
            onSkip = vm::dismissMapLocationPermissionDialog,
            onDismiss = vm::dismissMapLocationPermissionDialog
        )
    }
}
