/*
 * Only stores the providers for MainActivityVM's dependencies and has no get method.
 * MainActivityVM_Factory_Impl reads these public fields and builds the view model itself. The
 * Provider fields are raw types, so whoever reads them must cast each value.
 */
package ua.com.wl.presentation.screens.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityVM_Factory {
  public final InstanceFactory applicationProvider;

  public final Provider configuratorProvider;

  public final Provider shopsInteractorProvider;

  public final Provider consumerInteractorProvider;

  public MainActivityVM_Factory(InstanceFactory applicationProvider,
      Provider configuratorProvider, Provider shopsInteractorProvider,
      Provider consumerInteractorProvider) {
    this.applicationProvider = applicationProvider;
    this.configuratorProvider = configuratorProvider;
    this.shopsInteractorProvider = shopsInteractorProvider;
    this.consumerInteractorProvider = consumerInteractorProvider;
  }
}
