/*
 * Builds every shared service from the Application. Each property is created on first read and
 * then reused, and Kotlin's synchronized lazy ensures concurrent first reads still get one
 * instance. One Retrofit, one errors mapper and one Room database feed the interactors, and the
 * interactors and settings feed the view models. viewModelFactories maps view model classes to
 * their factories. inject, called from App just before an @Injectable fragment attaches, hands
 * each known fragment one of three things: those factories, a view model kept in its
 * ViewModelStore, or a view model built on the spot.
 */
package ua.com.wl.core.di

import android.app.Application
import android.os.Bundle
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.modules.data.AppModule_ProvidePlacesClientFactory
import ua.com.wl.dlp.data.api.PreOrdersApi
import ua.com.wl.dlp.domain.interactors.OrdersInteractor
import ua.com.wl.dlp.domain.interactors.impl.OrdersInteractorImpl
import ua.com.wl.presentation.screens.cart.delivery_address.address_information.AddressInformationFragment
import ua.com.wl.presentation.screens.cart.delivery_address.address_information.AddressInformationFragmentVM
import ua.com.wl.presentation.screens.cart.delivery_address.address_information.AddressInformationFragmentVM_Factory
import ua.com.wl.presentation.screens.cart.delivery_address.address_information.AddressInformationFragmentVM_Factory_Impl
import ua.com.wl.presentation.screens.cart.delivery_address.choose_delivery_address.ChooseDeliveryAddressFragment
import ua.com.wl.presentation.screens.cart.delivery_address.choose_delivery_address.ChooseDeliveryAddressFragmentVM
import ua.com.wl.presentation.screens.cart.delivery_address.choose_delivery_address.ChooseDeliveryAddressFragmentVM_Factory
import ua.com.wl.presentation.screens.cart.delivery_address.choose_delivery_address.ChooseDeliveryAddressFragmentVM_Factory_Impl
import ua.com.wl.presentation.screens.cart.delivery_address.delivery_address_service.DeliveryAddressService_Factory
import ua.com.wl.presentation.screens.cart.order_accepted.CartDataModel
import ua.com.wl.presentation.screens.cart.order_accepted.OrderAcceptedFragment
import ua.com.wl.presentation.screens.cart.order_accepted.OrderAcceptedFragmentVM_Factory
import ua.com.wl.presentation.screens.cart.order_accepted.PreOrderDataModel
import ua.com.wl.presentation.screens.cart.order_accepted.ServiceDataModel
import ua.com.wl.presentation.screens.cart.order_accepted.ShopDataModel
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM
import ua.com.wl.utils.CurrencyFormatter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import dagger.internal.InstanceFactory
import javax.inject.Provider
import ua.com.wl.core.di.dagger.factories.ViewModelFactories
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.dlp.core.update.UpdateManager
import ua.com.wl.analytics.Analytics
import ua.com.wl.presentation.screens.card.CardFragment
import ua.com.wl.presentation.screens.other.OtherFragment
import ua.com.wl.presentation.screens.other.OtherFragmentVM
import ua.com.wl.presentation.screens.referral.invite.InviteFragment
import ua.com.wl.presentation.screens.referral.invite.InviteFragmentVM
import ua.com.wl.presentation.screens.card.CardFragmentVM
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.AuthApi
import ua.com.wl.dlp.data.api.CatalogApi
import ua.com.wl.dlp.data.api.ConsumerApi
import ua.com.wl.dlp.data.api.ShopsApi
import ua.com.wl.dlp.data.api.ThreadApiV2
import ua.com.wl.dlp.data.api.createRetrofit
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore
import ua.com.wl.dlp.domain.interactors.AddressInteractor
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.NewsFeedInteractor
import ua.com.wl.dlp.domain.interactors.OffersInteractor
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor
import ua.com.wl.dlp.domain.interactors.ShopInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.dlp.domain.interactors.ThreadsInteractor
import ua.com.wl.dlp.domain.interactors.impl.AddressInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.AuthInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.CartInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.NewsFeedInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.OffersInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.PromotionsInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ShopInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ShopsInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ThreadsInteractorImpl
import ua.com.wl.presentation.screens.bookings.book.BookFragment
import ua.com.wl.presentation.screens.bookings.book.BookFragmentVM
import ua.com.wl.presentation.screens.bookings.book.BookingRepository
import ua.com.wl.presentation.screens.bookings.booking.BookingFragment
import ua.com.wl.presentation.screens.bookings.booking.BookingFragmentVM
import ua.com.wl.presentation.screens.chain.ChainFragment
import ua.com.wl.presentation.screens.chain.ChainFragmentVM
import ua.com.wl.presentation.screens.faq.FaqFragment
import ua.com.wl.presentation.screens.faq.FaqFragmentVM
import ua.com.wl.presentation.screens.faq.FaqFragmentVM_Factory
import ua.com.wl.presentation.screens.faq.FaqFragmentVM_Factory_Impl
import ua.com.wl.presentation.screens.main.MainActivityVM
import ua.com.wl.presentation.screens.main.MainActivityVM_Factory
import ua.com.wl.presentation.screens.main.MainActivityVM_Factory_Impl
import ua.com.wl.presentation.screens.news.NewsFeedFragment
import ua.com.wl.presentation.screens.news.NewsFeedFragmentVM
import ua.com.wl.presentation.screens.ranks.RanksFragment
import ua.com.wl.presentation.screens.ranks.RanksFragmentVM
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM_Factory
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM_Factory_Impl
import ua.com.wl.presentation.screens.promotions.PromotionsRetailFragment
import ua.com.wl.presentation.screens.promotions.PromotionsRetailFragmentVM
import ua.com.wl.presentation.screens.promotions.PromotionsRetailFragmentVM_Factory
import ua.com.wl.presentation.screens.promotions.PromotionsRetailFragmentVM_Factory_Impl
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragment
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragmentVM
import ua.com.wl.presentation.screens.shop.ShopFragment
import ua.com.wl.presentation.screens.shop.ShopFragmentVM

/**
 * The app's object graph, written by hand: it creates each singleton once, on first use, and
 * builds view models through their *_Factory classes.
 */
class AppComponent(val application: Application) {

    /**
     * The settings asset is loaded on first read, at the latest when retrofit is first built,
     * since the host URL comes from it.
     */
    val configurator by lazy { Configurator(application) }

    val preferences by lazy { AppPreferences(application) }

    /**
     * Shared by the consumer interactor and by the FAQ, card, other, invite and ranks view models.
     */
    val businessDataStore by lazy { BusinessDataStore(application) }

    val warnScheduleDataStore by lazy { WarnScheduleDataStore(application) }

    /**
     * The host comes from DLP_HOST_URL, with a system property checked first. The token is passed
     * as a lambda, so each call of it reads whatever token preferences hold at that moment, not
     * the token at build time.
     */
    private val retrofit by lazy { createRetrofit(configurator.getString("DLP_HOST_URL", "")) { preferences.token } }

    /**
     * One mapper, shared by every interactor and by PreOrderDataModel.
     */
    private val errorsMapper by lazy { ErrorsMapper() }

    /**
     * The consumer and catalog APIs have several users, so each proxy is created once; APIs with a
     * single user are created inside that user's lazy block.
     */
    private val consumerApi by lazy { retrofit.create(ConsumerApi::class.java) }

    private val catalogApi by lazy { retrofit.create(CatalogApi::class.java) }

    /**
     * One Room instance on file uployal.db, shared by interactors, data models, RanksFragmentVM
     * and BookFragmentVM; like every property here, it is built on first use.
     */
    val database by lazy { Room.databaseBuilder(application, UployalDatabase::class.java, "uployal.db").build() }

    /**
     * Typed as the interface, so callers see only CartInteractor and not the implementation class.
     */
    val cartInteractor: CartInteractor by lazy { CartInteractorImpl(database, errorsMapper) }

    val addressInteractor: AddressInteractor by lazy { AddressInteractorImpl(database) }

    val shopInteractor: ShopInteractor by lazy { ShopInteractorImpl(database, errorsMapper) }

    /**
     * ThreadApiV2 is created only here, on the first read of threadsInteractor.
     */
    val threadsInteractor: ThreadsInteractor by lazy {
        ThreadsInteractorImpl(errorsMapper, retrofit.create(ThreadApiV2::class.java))
    }

    /**
     * AuthInteractorImpl gets the same preferences object whose token retrofit's lambda reads.
     */
    val authInteractor: AuthInteractor by lazy {
        AuthInteractorImpl(errorsMapper, retrofit.create(AuthApi::class.java), consumerApi, database, preferences)
    }

    val consumerInteractor: ConsumerInteractor by lazy {
        ConsumerInteractorImpl(errorsMapper, consumerApi, database, preferences, businessDataStore)
    }

    val shopsInteractor: ShopsInteractor by lazy {
        ShopsInteractorImpl(errorsMapper, retrofit.create(ShopsApi::class.java), catalogApi, database, preferences)
    }

    /**
     * The promotions, offers and orders interactors share the catalog API proxy and the database;
     * the news feed interactor uses only the catalog API.
     */
    val promotionsInteractor: PromotionsInteractor by lazy { PromotionsInteractorImpl(errorsMapper, catalogApi, database) }

    val offersInteractor: OffersInteractor by lazy { OffersInteractorImpl(errorsMapper, catalogApi, database) }

    val newsFeedInteractor: NewsFeedInteractor by lazy { NewsFeedInteractorImpl(errorsMapper, catalogApi) }

    val ordersInteractor: OrdersInteractor by lazy { OrdersInteractorImpl(errorsMapper, catalogApi, database) }

    val currencyFormatter by lazy { CurrencyFormatter() }

    val updateManager by lazy { UpdateManager() }

    /**
     * One Analytics instance, shared by the FAQ, shop and invite view models.
     */
    val analytics by lazy { Analytics() }

    /**
     * The shop and cart data models are singletons, so OrderingFragmentVM and
     * OrderAcceptedFragmentVM work with the same instances.
     */
    private val shopDataModel by lazy { ShopDataModel(database, shopInteractor) }

    private val cartDataModel by lazy { CartDataModel(database, cartInteractor) }

    /**
     * Built once; only deliveryAddressService uses it.
     */
    private val placesClient by lazy { AppModule_ProvidePlacesClientFactory().get() }

    /**
     * The service factory takes provider lambdas; get() runs once, and lazy keeps the built
     * service for every ChooseDeliveryAddressFragmentVM.
     */
    private val deliveryAddressService by lazy { DeliveryAddressService_Factory({ application }, { placesClient }).get() }

    /**
     * Dagger's InstanceFactory is a provider that returns the application, the form in which the
     * *_Factory constructors take it.
     */
    private val applicationInstance by lazy { InstanceFactory.create(application) as InstanceFactory<*> }

    val viewModelFactories by lazy {
        // Each entry pairs a view model class with a factory that receives the extras Bundle.
        // Dagger-style factories get Provider lambdas, so a singleton is read only when a view
        // model is built. Entries written as objects or lambdas read the singletons directly at
        // create time. Both styles build a new view model on every create call.
        ViewModelFactories(
            mapOf(
                MainActivityVM::class.java to MainActivityVM_Factory_Impl(
                    MainActivityVM_Factory(
                        applicationInstance,
                        Provider { configurator },
                        Provider { shopsInteractor },
                        Provider { consumerInteractor },
                    )
                ),
                ChainFragmentVM::class.java to object : ChainFragmentVM.Factory {
                    // ChainFragment and NewsFeedFragment get the whole ViewModelFactories from
                    // inject rather than a view model, so any view model they make from it comes
                    // through an entry like this one.
                    override fun create(extras: Bundle) = ChainFragmentVM(extras, shopsInteractor)
                },
                NewsFeedFragmentVM::class.java to object : NewsFeedFragmentVM.Factory {
                    override fun create(extras: Bundle) = NewsFeedFragmentVM(extras, newsFeedInteractor)
                },
                FaqFragmentVM::class.java to FaqFragmentVM_Factory_Impl(
                    FaqFragmentVM_Factory(
                        applicationInstance,
                        Provider { consumerInteractor },
                        Provider { businessDataStore },
                        Provider { analytics },
                    )
                ),
                ShopFragmentVM::class.java to object : ShopFragmentVM.Factory {
                    // The shop view model gets configurator, currency formatter and analytics as
                    // the same singletons every other screen uses.
                    override fun create(extras: Bundle) =
                        ShopFragmentVM(extras, shopsInteractor, configurator, currencyFormatter, analytics)
                },
                AddressInformationFragmentVM::class.java to
                    AddressInformationFragmentVM_Factory_Impl(AddressInformationFragmentVM_Factory({ shopInteractor }, { addressInteractor })),
                ChooseDeliveryAddressFragmentVM::class.java to
                    ChooseDeliveryAddressFragmentVM_Factory_Impl(ChooseDeliveryAddressFragmentVM_Factory { deliveryAddressService }),
                PromotionsRetailFragmentVM::class.java to PromotionsRetailFragmentVM_Factory_Impl(
                    PromotionsRetailFragmentVM_Factory(
                        applicationInstance,
                        Provider { shopsInteractor },
                        Provider { promotionsInteractor },
                        Provider { configurator },
                        Provider { authInteractor },
                        Provider { currencyFormatter },
                        Provider { consumerInteractor },
                    )
                ),
                OverallPromotionsFragmentVM::class.java to object : OverallPromotionsFragmentVM.Factory {
                    // Gets the raw Application, unlike the Dagger-style entries, which wrap it in
                    // applicationInstance.
                    override fun create(extras: Bundle) =
                        OverallPromotionsFragmentVM(extras, application, shopsInteractor, promotionsInteractor, configurator)
                },
                RubricsFragmentVM::class.java to RubricsFragmentVM_Factory_Impl(
                    RubricsFragmentVM_Factory(
                        applicationInstance,
                        Provider { offersInteractor },
                        Provider { shopsInteractor },
                        Provider { cartInteractor },
                        Provider { configurator },
                        Provider { currencyFormatter },
                    )
                ),
                CardFragmentVM::class.java to ExtraAssistedStatelessViewModelFactory<CardFragmentVM> {
                    // The card factory ignores its extras, so the empty Bundle that inject passes
                    // loses nothing. The other and invite factories below read the guest flag that
                    // assisted() puts in extras, which is false when absent.
                    CardFragmentVM(
                        application, configurator, preferences, currencyFormatter, consumerInteractor, authInteractor,
                        businessDataStore
                    )
                },
                OtherFragmentVM::class.java to ExtraAssistedStatelessViewModelFactory<OtherFragmentVM> { extras ->
                    OtherFragmentVM(
                        application, extras.getBoolean(GUEST), configurator, preferences,
                        consumerInteractor, shopsInteractor, businessDataStore, authInteractor
                    )
                },
                InviteFragmentVM::class.java to ExtraAssistedStatelessViewModelFactory<InviteFragmentVM> { extras ->
                    InviteFragmentVM(
                        application, extras.getBoolean(GUEST), analytics, consumerInteractor,
                        businessDataStore, authInteractor
                    )
                },
            )
        )
    }

    /** Fills the @Inject fields of an @Injectable fragment. */
    fun inject(fragment: Fragment) {
        // Fragments fall into three groups. Chain and NewsFeed receive the factories. Those routed
        // through assisted() receive a view model from their ViewModelStore, so a re-attach after
        // a configuration change gets the same one. The rest receive a view model built here, new
        // on every attach. Any other fragment type is left untouched, even if it is marked
        // @Injectable.
        when (fragment) {
            is ChainFragment -> fragment.assistedFactories = viewModelFactories
            is NewsFeedFragment -> fragment.assistedFactories = viewModelFactories
            is ShopFragment -> fragment.viewModelFactories = assisted(fragment, ShopFragmentVM::class.java)
            is FaqFragment -> fragment.viewModelFactories = assisted(fragment, FaqFragmentVM::class.java)
            is OrderingFragment -> fragment.viewModelFactories =
                OrderingFragmentVM(shopDataModel, cartDataModel, shopInteractor, configurator, currencyFormatter)
            is OrderAcceptedFragment -> fragment.viewModelFactories = OrderAcceptedFragmentVM_Factory(
                { shopDataModel }, { cartDataModel },
                { PreOrderDataModel(retrofit.create(PreOrdersApi::class.java), cartDataModel, errorsMapper) },
                { ServiceDataModel(ordersInteractor) }, { currencyFormatter },
            ).get()
            is ChooseDeliveryAddressFragment -> fragment.viewModelFactories = assisted(fragment, ChooseDeliveryAddressFragmentVM::class.java)
            is AddressInformationFragment -> fragment.viewModelFactories = assisted(fragment, AddressInformationFragmentVM::class.java)
            is PromotionsRetailFragment -> fragment.viewModelFactories = assisted(fragment, PromotionsRetailFragmentVM::class.java)
            is OverallPromotionsFragment -> fragment.viewModelFactories = assisted(fragment, OverallPromotionsFragmentVM::class.java)
            is RubricsFragment -> fragment.viewModelFactories = assisted(fragment, RubricsFragmentVM::class.java)
            is CardFragment -> {
                // CardFragment gets a provider factory rather than a view model, bound to an empty
                // Bundle, so neither its arguments nor the guest flag reach CardFragmentVM.
                fragment.viewModelFactory = viewModelFactories.extraAssistedStatelessFactory(Bundle())
                // The same UpdateManager instance on every attach.
                fragment.updateManager = updateManager
            }
            is OtherFragment -> fragment.viewModelFactories = assisted(fragment, OtherFragmentVM::class.java)
            is InviteFragment -> fragment.viewModelFactories = assisted(fragment, InviteFragmentVM::class.java)
            is RanksFragment ->
                fragment.viewModelFactories = RanksFragmentVM(consumerApi, database.consumerDao(), businessDataStore, configurator)
            is BookingFragment -> fragment.viewModelFactories = BookingFragmentVM(BookingRepository(consumerApi))
            is BookFragment -> fragment.viewModelFactories = BookFragmentVM().apply {
                // BookFragmentVM takes its dependencies as properties, set here right after
                // construction; each attach makes a new one, with a new BookingRepository.
                shopDao = database.shopsDao()
                bookingRepository = BookingRepository(consumerApi)
                context = this@AppComponent.application
                // The qualifier is needed because inside apply the bare name means
                // BookFragmentVM's own consumerInteractor, so this reads the component's instead.
                consumerInteractor = this@AppComponent.consumerInteractor
            }
        }
    }

    /**
     * The fragment's view model, kept in its store, made from its arguments and whether the app was
     * started for a guest (logged in without registration).
     */
    private fun assisted(fragment: Fragment, type: Class<out StatelessFragmentViewModel>): StatelessFragmentViewModel {
        // Copies the arguments, or starts empty when there are none, so adding the guest flag
        // leaves fragment.arguments unchanged.
        val extras = Bundle(fragment.arguments ?: Bundle())
        // The flag comes from the activity's launching intent and is false when missing, so every
        // fragment of that activity sees the same value.
        extras.putBoolean(GUEST, fragment.requireActivity().intent.getBooleanExtra(GUEST, false))
        // The factory runs only when the store has no view model of this class yet. Example: after
        // a rotation, assisted() builds fresh extras, but the provider returns the view model made
        // on first attach, so changed arguments or a changed flag are ignored.
        return ViewModelProvider(fragment, viewModelFactories.extraAssistedStatelessFactory(extras))[type]
    }

    private companion object {
        /**
         * One key serves both the intent extra that is read and the extras entry that is written,
         * which the other and invite factories read back.
         */
        const val GUEST = "LOGIN_WITHOUT_REGISTRATION"
    }
}
