package ua.com.wl.presentation.screens.cart.order_accepted;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger provider for OrderAcceptedFragmentVM. It has no dependency fields to pass to the view
 * model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderAcceptedFragmentVM_Factory implements Factory<OrderAcceptedFragmentVM> {
  @Override
  public final OrderAcceptedFragmentVM get() {
    throw null;
  }
}
