/*
 * Implements MainActivityVM.Factory. Each create call pulls the application, the configurator and
 * two interactors from the delegate's providers and passes them, after the bundle, to
 * MainActivityVM's constructor, giving a new view model per call.
 */
package ua.com.wl.presentation.screens.main;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor;
import ua.com.wl.dlp.domain.interactors.ShopsInteractor;

@DaggerGenerated
public final class MainActivityVM_Factory_Impl implements MainActivityVM.Factory {
  public final MainActivityVM_Factory delegateFactory;

  public MainActivityVM_Factory_Impl(MainActivityVM_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ViewModel create(Bundle savedState) {
    MainActivityVM_Factory factory = this.delegateFactory;
    // The casts are needed because the delegate's providers are untyped. A provider that holds a
    // value of the wrong type fails here with ClassCastException, not at compile time.
    Application application = (Application) factory.applicationProvider.get();
    Configurator configurator = (Configurator) factory.configuratorProvider.get();
    ShopsInteractor shopsInteractor = (ShopsInteractor) factory.shopsInteractorProvider.get();
    ConsumerInteractor consumerInteractor = (ConsumerInteractor) factory.consumerInteractorProvider.get();
    return new MainActivityVM(savedState, application, configurator, shopsInteractor, consumerInteractor);
  }
}
