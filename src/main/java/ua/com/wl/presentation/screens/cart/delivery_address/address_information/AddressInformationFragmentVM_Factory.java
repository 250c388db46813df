/*
 * Holds the shop and address interactor providers and, on each get call, builds one view model
 * around the given bundle and then sets both fields. The _Impl adapter in this package calls it,
 * because get takes an argument and so cannot be Dagger's no-argument Factory.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.address_information;

import android.os.Bundle;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ua.com.wl.dlp.domain.interactors.ShopInteractor;
import ua.com.wl.dlp.domain.interactors.AddressInteractor;

/**
 * Builds the view model from the caller's bundle and fills its @Inject fields from the graph's
 * providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddressInformationFragmentVM_Factory {
  public final Provider<ShopInteractor> shopInteractorProvider;

  public final Provider<AddressInteractor> addressInteractorProvider;

  public AddressInformationFragmentVM_Factory(Provider<ShopInteractor> shopInteractorProvider, Provider<AddressInteractor> addressInteractorProvider) {
    this.shopInteractorProvider = shopInteractorProvider;
    this.addressInteractorProvider = addressInteractorProvider;
  }

  public AddressInformationFragmentVM get(Bundle savedState) {
    AddressInformationFragmentVM instance = new AddressInformationFragmentVM(savedState);
    // The fields are set only after the constructor returns, so the view model's constructor runs
    // with both interactors still unset. Each call asks the providers again.
    instance.shopInteractor = shopInteractorProvider.get();
    instance.addressInteractor = addressInteractorProvider.get();
    return instance;
  }
}
