/*
 * Builds a ChooseDeliveryAddressFragmentVM around a bundle the caller supplies, then sets its
 * single DeliveryAddressService dependency. The _Impl adapter calls get directly, since a method
 * that takes an argument cannot serve as Dagger's no-argument Factory.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.choose_delivery_address;

import android.os.Bundle;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ua.com.wl.presentation.screens.cart.delivery_address.delivery_address_service.DeliveryAddressService;

/**
 * Builds the view model from the caller's bundle and fills its @Inject fields from the graph's
 * providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChooseDeliveryAddressFragmentVM_Factory {
  public final Provider<DeliveryAddressService> placesSearchServiceProvider;

  public ChooseDeliveryAddressFragmentVM_Factory(Provider<DeliveryAddressService> placesSearchServiceProvider) {
    this.placesSearchServiceProvider = placesSearchServiceProvider;
  }

  public ChooseDeliveryAddressFragmentVM get(Bundle savedState) {
    ChooseDeliveryAddressFragmentVM instance = new ChooseDeliveryAddressFragmentVM(savedState);
    // This is set after construction, so code in the view model's constructor sees
    // placesSearchService still unset.
    instance.placesSearchService = placesSearchServiceProvider.get();
    return instance;
  }
}
