/*
 * Stores the six providers RubricsFragmentVM needs and exposes them as public fields: the
 * application as a bound InstanceFactory, the rest as raw Providers. It has no get or create
 * method, so RubricsFragmentVM_Factory_Impl reads these fields and builds the view model. Because
 * the providers are raw, the caller must cast every value.
 */
package ua.com.wl.presentation.screens.offers.rubrics;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RubricsFragmentVM_Factory {
  public final InstanceFactory applicationProvider;
  public final Provider offersInteractorProvider;
  public final Provider shopsInteractorProvider;
  public final Provider cartInteractorProvider;
  public final Provider configuratorProvider;
  public final Provider currencyFormatterProvider;

  public RubricsFragmentVM_Factory(InstanceFactory applicationProvider,
      Provider offersInteractorProvider, Provider shopsInteractorProvider,
      Provider cartInteractorProvider, Provider configuratorProvider,
      Provider currencyFormatterProvider) {
    this.applicationProvider = applicationProvider;
    this.offersInteractorProvider = offersInteractorProvider;
    this.shopsInteractorProvider = shopsInteractorProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.configuratorProvider = configuratorProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
  }
}
