package ua.com.wl.presentation.screens.cart.delivery_address.delivery_address_service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger provider for DeliveryAddressService. It has no dependency fields to pass into the
 * service.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeliveryAddressService_Factory implements Factory<DeliveryAddressService> {
  @Override
  public final DeliveryAddressService get() {
    throw null;
  }
}
