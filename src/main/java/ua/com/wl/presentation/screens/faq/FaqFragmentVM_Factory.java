/*
 * Holds the four providers the FAQ view model needs, so that FaqFragmentVM_Factory_Impl can read
 * them each time it creates one. The application comes as an InstanceFactory and the other three
 * as plain providers, and the constructor stores all four unchanged.
 */
package ua.com.wl.presentation.screens.faq;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FaqFragmentVM_Factory {
  public final InstanceFactory applicationProvider;

  public final Provider consumerInteractorProvider;

  public final Provider businessDataStoreProvider;

  public final Provider analyticsProvider;

  public FaqFragmentVM_Factory(InstanceFactory applicationProvider, Provider consumerInteractorProvider,
      Provider businessDataStoreProvider, Provider analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.consumerInteractorProvider = consumerInteractorProvider;
    this.businessDataStoreProvider = businessDataStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }
}
