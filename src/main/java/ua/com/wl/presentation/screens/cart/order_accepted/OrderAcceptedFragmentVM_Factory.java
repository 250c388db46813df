/*
 * Supplies OrderAcceptedFragmentVM through Dagger's no-argument Factory interface. The view
 * model's constructor takes nothing, and its five dependencies, four data models and a currency
 * formatter, are written into its fields once it exists. The providers are stored at construction
 * and queried only inside get, so each call draws new values from them.
 */
package ua.com.wl.presentation.screens.cart.order_accepted;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import ua.com.wl.utils.CurrencyFormatter;

/**
 * Dagger provider for OrderAcceptedFragmentVM: the view model, with its data models set.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderAcceptedFragmentVM_Factory implements Factory<OrderAcceptedFragmentVM> {
  private final Provider<ShopDataModel> shopDataModelProvider;

  private final Provider<CartDataModel> cartDataModelProvider;

  private final Provider<PreOrderDataModel> preOrderDataModelProvider;

  private final Provider<ServiceDataModel> serviceDataModelProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  public OrderAcceptedFragmentVM_Factory(Provider<ShopDataModel> shopDataModelProvider,
      Provider<CartDataModel> cartDataModelProvider, Provider<PreOrderDataModel> preOrderDataModelProvider,
      Provider<ServiceDataModel> serviceDataModelProvider, Provider<CurrencyFormatter> currencyFormatterProvider) {
    this.shopDataModelProvider = shopDataModelProvider;
    this.cartDataModelProvider = cartDataModelProvider;
    this.preOrderDataModelProvider = preOrderDataModelProvider;
    this.serviceDataModelProvider = serviceDataModelProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
  }

  @Override
  public final OrderAcceptedFragmentVM get() {
    OrderAcceptedFragmentVM instance = new OrderAcceptedFragmentVM();
    // The fields are filled one by one after construction. Anything the view model's constructor
    // runs sees all five still unset, so work that needs them has to wait until get has returned.
    instance.shopDataModel = shopDataModelProvider.get();
    instance.cartDataModel = cartDataModelProvider.get();
    instance.preOrderDataModel = preOrderDataModelProvider.get();
    instance.serviceDataModel = serviceDataModelProvider.get();
    instance.currencyFormatter = currencyFormatterProvider.get();
    return instance;
  }
}
