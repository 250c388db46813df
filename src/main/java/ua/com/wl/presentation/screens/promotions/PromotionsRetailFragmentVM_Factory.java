/*
 * Holds the dependency providers used to build PromotionsRetailFragmentVM. The application is a
 * fixed instance, while the interactors, the configurator and the formatter are providers resolved
 * on demand.
 */
package ua.com.wl.presentation.screens.promotions;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PromotionsRetailFragmentVM_Factory {
  public final InstanceFactory applicationProvider;
  public final Provider shopsInteractorProvider;
  public final Provider promotionsInteractorProvider;
  public final Provider configuratorProvider;
  public final Provider authInteractorProvider;
  public final Provider currencyFormatterProvider;
  public final Provider consumerInteractorProvider;

  /**
   * Each provider is stored unchanged in the field of the same name; the parameter order follows
   * the view model's constructor, without the bundle.
   */
  public PromotionsRetailFragmentVM_Factory(InstanceFactory applicationProvider,
      Provider shopsInteractorProvider, Provider promotionsInteractorProvider,
      Provider configuratorProvider, Provider authInteractorProvider,
      Provider currencyFormatterProvider, Provider consumerInteractorProvider) {
    this.applicationProvider = applicationProvider;
    this.shopsInteractorProvider = shopsInteractorProvider;
    this.promotionsInteractorProvider = promotionsInteractorProvider;
    this.configuratorProvider = configuratorProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.consumerInteractorProvider = consumerInteractorProvider;
  }
}
