/*
 * Tests choosing and saving a delivery address on the cart screens, reusing CartScreensTest's
 * server, activity rule and helpers. search advances the main looper by 400 ms after each text
 * change, so that search work delayed by up to that long runs. The location test swaps in a
 * Geocoder shadow that always answers with the same address, grants the location permission and
 * sets a last known GPS fix. The form test reads the Address table and shop 1's pre-order params
 * straight from the database to check what saving, editing and deleting stored.
 */
package ua.com.wl.presentation.screens.cart

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import io.uployal.express.R
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderParams

/** Answers every reverse geocoding with one Kyiv address. */
@Implements(Geocoder::class)
class KyivGeocoder {
    /**
     * Robolectric calls this in place of the listener form of getFromLocation. The coordinates and
     * the max count are ignored, and the listener gets its answer at once.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, max: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(mutableListOf(Address(Locale.US).apply {
            thoroughfare = "Khreshchatyk St"
            subThoroughfare = "22"
            locality = "Kyiv"
            countryName = "Ukraine"
        }))
}

@RunWith(RobolectricTestRunner::class)
class DeliveryAddressTest : CartScreensTest() {

    private fun search(query: String) {
        rule.onNodeWithText("Search address").performTextReplacement(query)
        // idleFor moves the paused main looper's clock forward by 400 ms and runs the tasks that
        // come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test
    fun searchListsMatchingAddressesAndChoosingOneFillsTheAddress() {
        open(R.id.chooseDeliveryAddressFragment)
        // A two-letter query is too short, so the hint is shown instead of results.
        search("Kh")
        waitFor("Type at least 3 characters")
        search("Nowhere")
        waitFor("No address found")
        search("khresh")
        click("Khreshchatyk St 22, Kyiv, Ukraine")
        // The chosen address is shown with commas after the street and the house, unlike the
        // suggestion's format.
        waitFor("Khreshchatyk St, 22, Kyiv, Ukraine")
    }

    @Test
    @Config(shadows = [KyivGeocoder::class])
    fun aLocationResolvesThroughTheGeocoderOnceAllowed() {
        open(R.id.chooseDeliveryAddressFragment)
        click("My location")
        // Skipping closes the prompt without a location. The permission and the GPS fix are set
        // only afterwards, so only the second tap resolves through the geocoder shadow.
        click("Skip")
        waitFor("Help us find you", found = false)
        val app = rule.activity.application
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(
            LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.4474; longitude = 30.5226 }
        )
        click("My location")
        waitFor("Khreshchatyk St, 22, Kyiv, Ukraine")
    }

    private fun stored() = component.database.query("SELECT streetName, houseNumber, floorNumber FROM Address", null).use {
        // Builds one list per cursor row. moveToNext moves to the row before each read, and the
        // floor column is null when no floor was entered.
        List(it.count) { _ -> it.moveToNext().let { _ -> listOf(it.getString(0), it.getString(1), it.getString(2)) } }
    }

    /**
     * The street that shop 1's saved pre-order params hold in the database, or null once none is
     * set.
     */
    private fun shopStreet() = runBlocking { component.database.shopsDao().getByAccountAndPlace(1, 1)!!.preOrderParams!!.streetName }

    /** Edits the form's field, checks "save address" and proceeds back to the ordering screen. */
    private fun saveWith(field: String, value: String) {
        rule.onNodeWithText(field).performTextReplacement(value)
        rule.onNode(isToggleable()).performClick()
        click("Proceed")
        waitFor("Place order")
    }

    @Test
    fun theFormSavesANewAddressUpdatesItAndDeletesIt() {
        val street = "Rynok Sq, 1, Lviv, Ukraine"
        // Shop 1 is set up for delivery with one unit of offer 1 in the cart, so the ordering
        // screen has an address to choose.
        shop(1, PreOrderParams(PreOrderDeliveryType.DELIVERY, "2026-12-20", "12:00"), 1L to 1f)
        open(R.id.orderingFragment)
        click("Choose")
        search("Rynok")
        click("Rynok Sq 1, Lviv, Ukraine")
        click("Proceed")
        saveWith("House", "1")
        // After the first save, the Address table holds one row with no floor, and shop 1's
        // pre-order street is set to that address.
        until { stored() == listOf(listOf(street, "1", null)) && shopStreet() == street }
        // The saved address is now listed as the street plus the house number. Clicking it reopens
        // the form on that row.
        click("$street, 1")
        saveWith("Floor", "3")
        until { stored() == listOf(listOf(street, "1", "3")) }
        click("$street, 1")
        click("Delete")
        // Deleting removes the row and also clears the street and the house number from shop 1's
        // pre-order params.
        until { stored().isEmpty() && shopStreet() == null }
        assertEquals(null, runBlocking { component.database.shopsDao().getByAccountAndPlace(1, 1)!!.preOrderParams!!.houseNumber })
    }
}
