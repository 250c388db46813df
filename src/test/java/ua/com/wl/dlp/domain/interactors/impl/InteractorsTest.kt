/*
 * Runs the app's interactors end to end against a local HTTP server. Each test calls an
 * interactor, which talks to the server, and then reads the result back from the interactor's
 * observe flows or from a paged flow. The server is started with a free port in a field
 * initializer, and the host URL property is set before the component field is read. JUnit builds a
 * new instance for every test, so each test gets its own server, which stop shuts down. firstPage
 * turns a paged flow into the list of its first page. signIn leaves a token that later calls in
 * the same test depend on.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import ua.com.wl.App
import ua.com.wl.dlp.data.api.requests.auth.SignInRequest
import ua.com.wl.dlp.data.store.proto.isReferralBonusEnabled
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoSource
import ua.com.wl.dlp.domain.interactors.PromoType
import ua.com.wl.dlp.domain.interactors.PromotionSearchParams

/** The consumer, shops, promotions, offers, news, orders and auth interactors against the stand-in server on a free port. */
@RunWith(RobolectricTestRunner::class)
class InteractorsTest {
    /**
     * Port 0 lets the system choose a free port. Fields initialize in order, so the host URL
     * property is already set when component below is fetched.
     */
    private val server = StandInServer.start(0).also { System.setProperty("DLP_HOST_URL", it.url()) }
    private val component = ApplicationProvider.getApplicationContext<App>().component
    private val db = component.database
    private val preferences = component.preferences
    private val businessData = component.businessDataStore
    /**
     * The interactors are cast to their Impl classes. If the component is wired with other
     * classes, these casts fail when the test class is built.
     */
    private val auth = component.authInteractor as AuthInteractorImpl
    private val consumer = component.consumerInteractor as ConsumerInteractorImpl
    private val shops = component.shopsInteractor as ShopsInteractorImpl
    private val promotions = component.promotionsInteractor as PromotionsInteractorImpl
    private val offers = component.offersInteractor as OffersInteractorImpl
    private val news = component.newsFeedInteractor as NewsFeedInteractorImpl
    private val orders = component.ordersInteractor as OrdersInteractorImpl
    /**
     * Page size 10 is used by most paged calls here. shopsCitiesAndShopChains passes its own
     * PagingConfig(1) to get one shop a page.
     */
    private val config = PagingConfig(10)

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Later calls in the same test run with the session this leaves behind.
     * profileBalanceSettingsAndSignOut shows that loadProfile fails before it.
     */
    private suspend fun signIn() = auth.signIn(SignInRequest("+380501112233", "secret1"), "1").unwrap()

    /** The items of the first page that a paged flow loads. */
    private suspend fun <T : Any> Flow<PagingData<T>>.firstPage(): List<T> = coroutineScope {
        // This presenter ignores all page events because only its snapshot is read. It runs in the
        // coroutineScope's context, so its work ends with that scope.
        val presenter = object : PagingDataPresenter<T>(coroutineContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        }
        // collectLatest drops an older PagingData generation as soon as a newer one arrives, so
        // the presenter always follows the latest one.
        val job = launch { collectLatest { presenter.collectFrom(it) } }
        // Suspends until the presenter reports its first page update, which means the initial load
        // has been presented.
        presenter.onPagesUpdatedFlow.first()
        // The paging flow never completes. Without this cancel, coroutineScope would wait for the
        // collecting job forever and firstPage would never return.
        job.cancel()
        // The snapshot holds only the items loaded so far, which is the first load.
        presenter.snapshot().items
    }

    @Test
    fun profileBalanceSettingsAndSignOut() = runBlocking {
        // No one has signed in yet, so the profile request has to fail.
        assertTrue(consumer.loadProfile() is Result.Failure)
        signIn()
        consumer.loadProfile().unwrap()
        // The profile is read from the observe flow, which proves that loadProfile stored it.
        // first() takes the current value.
        val profile = consumer.observeProfile().first()!!
        assertEquals(listOf("Olena Koval", "2900000000017", "2900000000017"), listOf(profile.fullName, profile.cardNumber, profile.barcode))
        // A delta of 0.0 asks for an exact match. 125.5 can be represented exactly as a double, so
        // the check is stable.
        assertEquals(125.5, consumer.observeBalance().first()!!.balance, 0.0)

        consumer.loadSettings().unwrap()
        val business = businessData.observeBusinessData().first()!!
        // loadSettings puts the business settings into the business data store, where the phones
        // are kept as one comma-joined string.
        assertEquals("+380441234567,+380447654321", business.getPhones())
        assertTrue(isReferralBonusEnabled(business))
        assertEquals(1L, consumer.observeSettings().first()!!.cityId)

        // Logging out clears both the cached profile and the stored token. The next profile
        // request is then rejected, and the server's message is passed through as the error.
        auth.logOut().unwrap()
        assertNull(consumer.observeProfile().first())
        assertNull(preferences.token)
        val failure = consumer.loadProfile() as Result.Failure
        assertEquals("Authentication credentials were not provided.", failure.error.message)
    }

    @Test
    fun shopsCitiesAndShopChains() = runBlocking {
        // With a page size of 1, page 1 gives shop 2 and page 2 gives shop 1, because that is the
        // order the server returns them in.
        val byPage = (1..2).map { page -> shops.pageShops(null, 1, tags = null, isFavoriteOnly = false, isOpenNow = false, page = page, config = PagingConfig(1)).firstPage() }
        assertEquals(listOf(listOf(2L), listOf(1L)), byPage.map { shops -> shops.map { it.id } })
        val found = shops.pageShops(null, null, search = "rynok", tags = null, isFavoriteOnly = false, isOpenNow = true, hasPreOrder = false, config = config)
        assertEquals(listOf("Bakery on Rynok"), found.firstPage().map { it.name })

        shops.loadShopDetails(1).unwrap()
        val shop = shops.observeShop(1).first()!!
        assertEquals("Coffee & Co Podil", shop.name)
        assertEquals(2, shop.permissions!!.preOrderDeliveryOptions!!.deliveryOption!!.days)
        assertEquals(listOf(7, 8), shop.permissions!!.preOrderSchedules!!.map { it.dayNumber })

        // Loading the native city is what makes isNativeCity true. After shop 1 is saved, its
        // chain is returned for the native-city query, while the retail-city query emits null.
        assertEquals("Kyiv", shops.loadNativeCity().unwrap()!!.name)
        assertTrue(shops.isNativeCity())
        shops.saveShop(shop)
        assertEquals(1L, shops.observeShopChains(isNativeCity = true, isRetailCity = false).first()!!.id)
        assertNull(shops.observeShopChains(isNativeCity = false, isRetailCity = true).first())
    }

    @Test
    fun promotionsAndOffers() = runBlocking {
        // OLDEST ordering returns the promotions with ascending ids.
        val oldest = promotions.pagePromotions(PromoSource.ALL, null, 1, PromoType.PROMOTION, orderBy = PromoOrderBy.OLDEST, pageSize = 10, config = config)
        assertEquals(listOf(1L, 2L), oldest.firstPage().map { it.id })
        // getPagingData needs its own scope. It is cancelled after use so that its paging work
        // does not outlive the test.
        val scope = CoroutineScope(Job())
        val ofShop = promotions.getPagingSource(PromotionSearchParams(1, PromoType.PROMOTION, PromoOrderBy.NEWEST, false))
        assertEquals(listOf("Second cappuccino free"), ofShop.getPagingData(scope).firstPage().map { it.title })
        scope.cancel()

        offers.loadOffer(1, 1).unwrap()
        assertEquals("Cappuccino", offers.observeOffer(1).first()!!.name)
        // likeOffer returns the offer as it is after the like, with the new likes count.
        assertEquals(4, offers.likeOffer(1).unwrap()!!.likesCount)
        // The same offer id with 3 as the second argument fails, and the server's not-found
        // message is passed through.
        assertEquals("Not found.", (offers.loadOffer(1, 3) as Result.Failure).error.message)
        val rubric = offers.pageFilteredOffers(OffersSource.SHOP, 1, categoryId = 1, config = config)
        assertEquals(listOf("Flat white", "Cappuccino"), rubric.firstPage().map { it.name })
    }

    @Test
    fun newsAndOrders() = runBlocking {
        // The news feed works without signing in, and it comes newest first.
        assertEquals(listOf(2L, 1L), news.pageNewsFeed(chainId = 1, pageSize = 10, config = config).firstPage().map { it.id })
        // Hiding news 2 removes it from the next page load, not only from the cached list.
        news.hideNews(2).unwrap()
        assertEquals(listOf(1L), news.pageNewsFeed(chainId = 1, pageSize = 10, config = config).firstPage().map { it.id })
        assertTrue(news.markNewsRead(1).unwrap()!!.isRead)

        // Orders need a token, so signing in comes only after the news checks.
        signIn()
        // The first argument chooses an order list. Before the changes, list 0 holds 1003 and
        // 1002. After 1004 is created and 1002 is cancelled, list 0 holds 1004 and 1003, and list
        // 1 holds 1002 and 1001.
        assertEquals(listOf(1003L, 1002L), orders.pageOrders(0, config).firstPage().map { it.uid })
        // Repeating order 1001 creates a new order, 1004, with the status new.
        val repeated = orders.repeatOrder(1001).unwrap()!!
        assertEquals(listOf(1004L, "new"), listOf(repeated.uid, repeated.status))
        assertEquals("cancelled", orders.cancelOrder(1002, "Changed my mind").unwrap()!!.status)
        // Order 1001 cannot be cancelled, and the server's refusal comes back as the failure
        // message.
        assertEquals("The order can no longer be cancelled.", (orders.cancelOrder(1001, "Late") as Result.Failure).error.message)
        assertEquals(listOf(1004L, 1003L), orders.pageOrders(0, config).firstPage().map { it.uid })
        assertEquals(listOf(1002L, 1001L), orders.pageOrders(1, config).firstPage().map { it.uid })
    }
}
