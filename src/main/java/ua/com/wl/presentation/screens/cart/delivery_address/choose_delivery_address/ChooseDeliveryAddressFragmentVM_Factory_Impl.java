/*
 * Implements ChooseDeliveryAddressFragmentVM.Factory by passing each create call's bundle straight
 * to the delegate's get. Each call yields one new view model, returned as a plain ViewModel.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.choose_delivery_address;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ChooseDeliveryAddressFragmentVM_Factory_Impl implements ChooseDeliveryAddressFragmentVM.Factory {
  public final ChooseDeliveryAddressFragmentVM_Factory delegateFactory;

  public ChooseDeliveryAddressFragmentVM_Factory_Impl(ChooseDeliveryAddressFragmentVM_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ViewModel create(Bundle savedState) {
    return delegateFactory.get(savedState);
  }
}
