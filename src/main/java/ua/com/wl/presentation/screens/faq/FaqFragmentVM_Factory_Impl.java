/*
 * Creates FaqFragmentVM on request by pulling the application, consumer interactor, business data
 * store and analytics from the delegate factory's providers and casting each one to the type the
 * constructor takes.
 */
package ua.com.wl.presentation.screens.faq;

import android.app.Application;
import android.os.Bundle;
import androidx.lifecycle.ViewModel;
import dagger.internal.DaggerGenerated;
import ua.com.wl.analytics.Analytics;
import ua.com.wl.dlp.data.store.proto.BusinessDataStore;
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor;

@DaggerGenerated
public final class FaqFragmentVM_Factory_Impl implements FaqFragmentVM.Factory {
  public final FaqFragmentVM_Factory delegateFactory;

  public FaqFragmentVM_Factory_Impl(FaqFragmentVM_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ViewModel create(Bundle extras) {
    FaqFragmentVM_Factory factory = this.delegateFactory;
    // Each provider is queried at creation time, not when this factory is built, and a provider
    // that yields another type fails here with ClassCastException.
    return new FaqFragmentVM((Application) factory.applicationProvider.get(),
        (ConsumerInteractor) factory.consumerInteractorProvider.get(),
        (BusinessDataStore) factory.businessDataStoreProvider.get(), (Analytics) factory.analyticsProvider.get());
  }
}
