package ua.com.wl.presentation.screens.cart.delivery_address.address_information;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Carries only Dagger's scope and qualifier metadata; it declares no providers or members.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddressInformationFragmentVM_Factory {
}
