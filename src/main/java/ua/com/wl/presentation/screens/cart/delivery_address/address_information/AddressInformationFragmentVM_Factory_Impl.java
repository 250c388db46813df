package ua.com.wl.presentation.screens.cart.delivery_address.address_information;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AddressInformationFragmentVM_Factory_Impl implements AddressInformationFragmentVM.Factory {
  /**
   * Part of the assisted factory contract: the saved-state bundle comes from the caller, not from
   * the graph.
   */
  @Override
  public final ViewModel create(Bundle savedState) {
    throw null;
  }
}
