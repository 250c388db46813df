/*
 * Builds a DeliveryAddressService from a Context and a Google Places PlacesClient. Both are taken
 * from their providers at the moment get is called, not when this factory is constructed.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.delivery_address_service;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger provider for DeliveryAddressService, on the graph's context and places client.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeliveryAddressService_Factory implements Factory<DeliveryAddressService> {
  private final Provider<Context> contextProvider;

  private final Provider<PlacesClient> placesClientProvider;

  public DeliveryAddressService_Factory(Provider<Context> contextProvider, Provider<PlacesClient> placesClientProvider) {
    this.contextProvider = contextProvider;
    this.placesClientProvider = placesClientProvider;
  }

  @Override
  public final DeliveryAddressService get() {
    // The arguments are fetched in constructor order, context first. Nothing here caches the
    // result, so every get call builds a new service.
    return new DeliveryAddressService(contextProvider.get(), placesClientProvider.get());
  }
}
