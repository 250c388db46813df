/*
 * Implements AddressInformationFragmentVM.Factory by passing each create call's bundle, unchanged,
 * to the delegate's get and returning the new view model as a plain ViewModel.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.address_information;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AddressInformationFragmentVM_Factory_Impl implements AddressInformationFragmentVM.Factory {
  public final AddressInformationFragmentVM_Factory delegateFactory;

  public AddressInformationFragmentVM_Factory_Impl(AddressInformationFragmentVM_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ViewModel create(Bundle savedState) {
    return delegateFactory.get(savedState);
  }
}
