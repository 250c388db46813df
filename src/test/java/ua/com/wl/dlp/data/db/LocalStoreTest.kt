/*
 * Exercises the local store through the app's real component under Robolectric: offers, cart rows,
 * addresses and shops are written through DAOs or interactors and read back through flows, direct
 * queries and a raw COUNT(*). The cart test pins the quantity rules and that only pre-orderable
 * offers get rows. The address tests show the observe flow falling back to its argument, and the
 * shop test links a shop to a chain by raw SQL before the interactor can find it.
 */
package ua.com.wl.dlp.data.db

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.com.wl.App
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.DeliveryPrice
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.PreOrderVersion
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.ShopPreOrderSchedule
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderParams
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.Address
import ua.com.wl.dlp.data.db.entities.shop.Cart
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.dlp.domain.interactors.impl.CartInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.fetchCart
import ua.com.wl.dlp.domain.interactors.impl.findCartItem
import ua.com.wl.dlp.domain.interactors.impl.getSingleAddressIfOnlyOneExists

/** The Room store (hand-written _Impls) and the cart, address and shop interactors on it. */
@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {
    private val component = ApplicationProvider.getApplicationContext<App>().component
    private val db = component.database
    /**
     * Cast to CartInteractorImpl, the receiver on which the imported fetchCart, findCartItem and
     * getSingleAddressIfOnlyOneExists are called.
     */
    private val cart = component.cartInteractor as CartInteractorImpl
    private val addresses = component.addressInteractor
    private val shops = component.shopInteractor

    @After
    fun close() = db.close()

    /**
     * Backticks quote the table name as an identifier; use closes the cursor after the single
     * COUNT row is read.
     */
    private fun count(table: String) = db.query("SELECT COUNT(*) FROM `$table`", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun cartAddChangeClearAndObserve() = runBlocking {
        db.offersDao().insert(listOf(Offer(10, 1, "Tea", 2f, true), Offer(11, 1, "Cake", 3f, true), Offer(12, 1, "Gift card", 5f), Offer(20, 2, "Cup", 1f)))
        // UNDISPATCHED starts collecting at once, so the subscription exists before the first add;
        // take(5) ends the list after five emissions.
        val updates = async(start = CoroutineStart.UNDISPATCHED) { cart.getCartUpdates().take(5).toList() }
        // first { it != null } skips any leading null, so the result does not depend on whether
        // this coroutine subscribes before or after the first add.
        val firstItem = async { cart.observeCartItem(1, 10).first { it != null } }

        // A null quantity adds one: the first add gives 1, the second gives 2.
        cart.addCartItem(1, 10, null).unwrap()
        assertEquals(Cart(1, 10, 1f), withTimeout(5000) { firstItem.await() })
        cart.addCartItem(1, 10, null).unwrap()
        // An explicit quantity of 0.5 is stored as given.
        cart.addCartItem(1, 11, 0.5f).unwrap()
        assertEquals(Cart(1, 10, 2f), cart.observeCartItem(1, 10).first())
        // Only pre-orderable offers are counted: not the gift card, and nothing of shop 2, which has none.
        cart.addCartItem(1, 12, null).unwrap()
        // Neither this add nor the gift card's just above fails, yet count("cart") below stays 2.
        cart.addCartItem(2, 20, null).unwrap()
        // sortedBy makes the check independent of row order; the extra last values, 2 and 0.5,
        // match the quantities added above.
        assertEquals(listOf(Offer(10, 1, "Tea", 2f, true, 2f), Offer(11, 1, "Cake", 3f, true, 0.5f)), cart.fetchCart(1L).sortedBy { it.id })
        assertEquals(2, count("cart"))

        // updateQuantity sets the value rather than adding to it: 0.5 becomes 4.
        cart.updateQuantity(1, 11, 4f).unwrap()
        assertEquals(Cart(1, 11, 4f), cart.fetchCart(1L, 11L))
        // A null quantity deletes the row, which both the flow and findCartItem then report as
        // null.
        cart.updateQuantity(1, 10, null).unwrap()
        assertNull(cart.observeCartItem(1, 10).first())
        assertNull(cart.findCartItem(1, 10))
        assertEquals(List(5) { Unit }, withTimeout(5000) { updates.await() })
    }

    @Test
    fun singleAddressRule() = runBlocking {
        // Null for zero or two addresses; only exactly one is returned, here with id 1 from the
        // first insert.
        assertNull(cart.getSingleAddressIfOnlyOneExists())
        addresses.saveAddress(Address(streetName = "Main", houseNumber = "1"))
        assertEquals(Address(1, "Main", "1"), cart.getSingleAddressIfOnlyOneExists())
        addresses.saveAddress(Address(streetName = "Side", houseNumber = "2"))
        assertNull(cart.getSingleAddressIfOnlyOneExists())
    }

    @Test
    fun saveUpdateObserveAndDeleteAnAddress() = runBlocking {
        val seed = Address(streetName = "Main", houseNumber = "1", floorNumber = "3")
        // Before anything is saved, the flow emits the given address back unchanged.
        assertEquals(seed, addresses.observeAddress(seed).first())
        addresses.saveAddress(seed)
        val saved = addresses.observeAddress(seed).first()
        // Saving assigns a non-zero id and keeps every other field.
        assertNotEquals(0, saved.id)
        assertEquals(seed.copy(id = saved.id), saved)

        val updated = saved.copy(officeNumber = "12")
        addresses.updateAddress(updated)
        // The updated row is found even when the argument's id is 0, so the lookup does not need
        // the id.
        assertEquals(updated, addresses.observeAddress(updated.copy(id = 0)).first())
        assertEquals(1, count("Address"))
        addresses.deleteAddress(updated)
        // After deletion the argument comes back unchanged again, and the table is empty.
        assertEquals(updated.copy(id = 0), addresses.observeAddress(updated.copy(id = 0)).first())
        assertEquals(0, count("Address"))
    }

    @Test
    fun updateShopAndClearItsPreOrderAddress() = runBlocking(Dispatchers.IO) {
        val permissions = ShopPermissions(
            preOrderSchedules = listOf(ShopPreOrderSchedule(7, "09:00", "21:00")),
            deliveryPrices = listOf(DeliveryPrice("0", "50")), preOrderVersion = PreOrderVersion.V2,
        )
        val params = PreOrderParams(PreOrderDeliveryType.DELIVERY, streetName = "Main", houseNumber = "1", intercomCode = "12")
        val shop = Shop(1, permissions, params, chainId = 7, name = "Centre", bookingParams = BookingParams(bonuses = 5))
        db.shopsDao().insert(shop)
        // No chain exists until a row is in cities_chains_shops, which the raw SQL below writes.
        assertNull(shops.getShopChain().unwrap())
        // The bound values fill chainId 7 and shopId 1; the row id is fixed at 1.
        db.openHelper.writableDatabase.execSQL("INSERT INTO cities_chains_shops (chainId, shopId, id) VALUES (?, ?, 1)", arrayOf(7L, 1L))

        val chain = shops.getShopChain().unwrap()!!
        assertEquals(ShopChain(7, 1), chain)
        assertEquals(shop, shops.getShop(chain).unwrap())
        // getShop needs both numbers to match: chain 8 with shop 1 finds nothing.
        assertNull(shops.getShop(ShopChain(8, 1)).unwrap())
        // The DAO takes the chain id first and the shop id second.
        assertEquals(BookingParams(bonuses = 5), db.shopsDao().getBookingParamsByAccountAndPlace(7, 1))

        // A null bookingParams is stored rather than skipped, as the flow read below shows.
        shops.updateShop(shop.copy(name = "Station", bookingParams = null))
        assertEquals(shop.copy(name = "Station", bookingParams = null), db.shopsDao().getByAccountAndPlaceFlow(7, 1).first())
        shops.clearPreOrderAddress(shops.getShop(chain).unwrap())
        // Clearing keeps the delivery type and resets every address field to its PreOrderParams
        // default.
        assertEquals(PreOrderParams(PreOrderDeliveryType.DELIVERY), shops.getShop(chain).unwrap()!!.preOrderParams)
        // A null shop must not throw.
        shops.clearPreOrderAddress(null)
    }

    @Test
    fun clearAllTables() = runBlocking(Dispatchers.IO) {
        db.shopsDao().insert(Shop(1))
        db.offersDao().insert(listOf(Offer(10, 1, isPreOrderable = true)))
        cart.addCartItem(1, 10, null).unwrap()
        addresses.saveAddress(Address(streetName = "Main"))
        db.clearAllTables()
        // One row in each of the four tables, then clearAllTables empties them all.
        assertEquals(listOf(0, 0, 0, 0), listOf("shops", "offers", "cart", "Address").map(::count))
    }
}
