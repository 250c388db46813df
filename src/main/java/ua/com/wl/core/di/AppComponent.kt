package ua.com.wl.core.di

import android.app.Application
import android.os.Bundle
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.modules.data.AppModule_ProvidePlacesClientFactory
import ua.com.wl.dlp.data.api.CatalogApi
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
import androidx.room.Room
import ua.com.wl.core.di.dagger.factories.ViewModelFactories
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.ThreadApiV2
import ua.com.wl.dlp.data.api.createRetrofit
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.interactors.AddressInteractor
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.ShopInteractor
import ua.com.wl.dlp.domain.interactors.ThreadsInteractor
import ua.com.wl.dlp.domain.interactors.impl.AddressInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.CartInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ShopInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ThreadsInteractorImpl

/**
 * The app's object graph, written by hand: it creates each singleton once, on first use, and
 * builds view models through the first commit's factories.
 */
class AppComponent(val application: Application) {

    val configurator by lazy { Configurator(application) }

    private val retrofit by lazy { createRetrofit(configurator.getString("DLP_HOST_URL", "")) }

    private val errorsMapper by lazy { ErrorsMapper() }

    val database by lazy { Room.databaseBuilder(application, UployalDatabase::class.java, "uployal.db").build() }

    val cartInteractor: CartInteractor by lazy { CartInteractorImpl(database, errorsMapper) }

    val addressInteractor: AddressInteractor by lazy { AddressInteractorImpl(database) }

    val shopInteractor: ShopInteractor by lazy { ShopInteractorImpl(database, errorsMapper) }

    val threadsInteractor: ThreadsInteractor by lazy {
        ThreadsInteractorImpl(errorsMapper, retrofit.create(ThreadApiV2::class.java))
    }

    val ordersInteractor: OrdersInteractor by lazy {
        OrdersInteractorImpl(errorsMapper, retrofit.create(CatalogApi::class.java), database)
    }

    val currencyFormatter by lazy { CurrencyFormatter() }

    private val shopDataModel by lazy { ShopDataModel(database, shopInteractor) }

    private val cartDataModel by lazy { CartDataModel(database, cartInteractor) }

    private val placesClient by lazy { AppModule_ProvidePlacesClientFactory().get() }

    private val deliveryAddressService by lazy { DeliveryAddressService_Factory({ application }, { placesClient }).get() }

    val viewModelFactories by lazy {
        ViewModelFactories(
            mapOf(
                AddressInformationFragmentVM::class.java to
                    AddressInformationFragmentVM_Factory_Impl(AddressInformationFragmentVM_Factory({ shopInteractor }, { addressInteractor })),
                ChooseDeliveryAddressFragmentVM::class.java to
                    ChooseDeliveryAddressFragmentVM_Factory_Impl(ChooseDeliveryAddressFragmentVM_Factory { deliveryAddressService }),
            )
        )
    }

    /** Fills the @Inject fields of an @Injectable fragment. */
    fun inject(fragment: Fragment) {
        when (fragment) {
            is OrderingFragment -> fragment.viewModelFactories =
                OrderingFragmentVM(shopDataModel, cartDataModel, shopInteractor, configurator, currencyFormatter)
            is OrderAcceptedFragment -> fragment.viewModelFactories = OrderAcceptedFragmentVM_Factory(
                { shopDataModel }, { cartDataModel },
                { PreOrderDataModel(retrofit.create(PreOrdersApi::class.java), cartDataModel, errorsMapper) },
                { ServiceDataModel(ordersInteractor) }, { currencyFormatter },
            ).get()
            is ChooseDeliveryAddressFragment -> fragment.viewModelFactories = assisted(fragment, ChooseDeliveryAddressFragmentVM::class.java)
            is AddressInformationFragment -> fragment.viewModelFactories = assisted(fragment, AddressInformationFragmentVM::class.java)
        }
    }

    private fun assisted(fragment: Fragment, type: Class<out StatelessFragmentViewModel>) =
        viewModelFactories.extraAssistedStatelessFactory(fragment.arguments ?: Bundle()).create(type)
}
