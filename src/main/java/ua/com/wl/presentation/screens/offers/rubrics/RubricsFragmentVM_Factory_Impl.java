/*
 * Implements RubricsFragmentVM.Factory. Each create call takes one value from each of the
 * delegate's six providers, casts it to the matching constructor parameter type and builds a new
 * RubricsFragmentVM with the saved-state bundle first.
 */
package ua.com.wl.presentation.screens.offers.rubrics;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.dlp.domain.interactors.CartInteractor;
import ua.com.wl.dlp.domain.interactors.OffersInteractor;
import ua.com.wl.dlp.domain.interactors.ShopsInteractor;
import ua.com.wl.utils.CurrencyFormatter;

@DaggerGenerated
public final class RubricsFragmentVM_Factory_Impl implements RubricsFragmentVM.Factory {
  public final RubricsFragmentVM_Factory delegateFactory;

  public RubricsFragmentVM_Factory_Impl(RubricsFragmentVM_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ViewModel create(Bundle savedState) {
    RubricsFragmentVM_Factory factory = this.delegateFactory;
    // Java evaluates these arguments left to right, in constructor order. If any provider holds a
    // value of another type, its cast throws ClassCastException and no view model is created.
    return new RubricsFragmentVM(savedState, (Application) factory.applicationProvider.get(),
        (OffersInteractor) factory.offersInteractorProvider.get(), (ShopsInteractor) factory.shopsInteractorProvider.get(),
        (CartInteractor) factory.cartInteractorProvider.get(), (Configurator) factory.configuratorProvider.get(),
        (CurrencyFormatter) factory.currencyFormatterProvider.get());
  }
}
