/*
 * Turns a create call into a new PromotionsRetailFragmentVM. It reads seven dependencies from the
 * public provider fields of the delegate PromotionsRetailFragmentVM_Factory, calling get once on
 * each, and passes them with the bundle to the view model's constructor. The local variables
 * follow the constructor's parameter order, so the values can be read off one by one against its
 * signature.
 */
package ua.com.wl.presentation.screens.promotions;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.dlp.domain.interactors.AuthInteractor;
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor;
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor;
import ua.com.wl.dlp.domain.interactors.ShopsInteractor;
import ua.com.wl.utils.CurrencyFormatter;

/**
 * Dagger generated implementation of the {@link PromotionsRetailFragmentVM.Factory}
 * interface.
 */
@DaggerGenerated
public final class PromotionsRetailFragmentVM_Factory_Impl implements PromotionsRetailFragmentVM.Factory {
  /**
   * Set once by the constructor and read on every create call. Its providers are the only source
   * of the view model's dependencies in this class.
   */
  public final PromotionsRetailFragmentVM_Factory delegateFactory;

  public PromotionsRetailFragmentVM_Factory_Impl(PromotionsRetailFragmentVM_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ViewModel create(Bundle savedState) {
    PromotionsRetailFragmentVM_Factory factory = this.delegateFactory;
    // The application is a bound instance. The others go through raw providers
    // and need these casts, and a mismatched binding throws ClassCastException here.
    Application application = (Application) factory.applicationProvider.get();
    ShopsInteractor shopsInteractor = (ShopsInteractor) factory.shopsInteractorProvider.get();
    PromotionsInteractor promotionsInteractor = (PromotionsInteractor) factory.promotionsInteractorProvider.get();
    Configurator configurator = (Configurator) factory.configuratorProvider.get();
    AuthInteractor authInteractor = (AuthInteractor) factory.authInteractorProvider.get();
    CurrencyFormatter currencyFormatter = (CurrencyFormatter) factory.currencyFormatterProvider.get();
    ConsumerInteractor consumerInteractor = (ConsumerInteractor) factory.consumerInteractorProvider.get();
    // A new view model is built on every call. Whether its dependencies are shared across calls
    // depends on how each provider is bound, not on this method.
    return new PromotionsRetailFragmentVM(savedState, application, shopsInteractor, promotionsInteractor, configurator,
        authInteractor, currencyFormatter, consumerInteractor);
  }
}
