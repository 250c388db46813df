/*
 * Holds no state of its own for the FAQ screen and exposes three observations, each obtained once
 * at construction and shared by every reader: the consumer's profile and settings from the
 * consumer interactor, and business data from the business data store.
 */
package ua.com.wl.presentation.screens.faq

import android.app.Application
import ua.com.wl.analytics.Analytics
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor

class FaqFragmentVM(
    application: Application,
    consumerInteractor: ConsumerInteractor,
    businessDataStore: BusinessDataStore,
    val analytics: Analytics
) : StatelessFragmentViewModel(application) {

    /**
     * Factory contract for assisted creation of this view model; it adds no members of its own.
     */
    interface Factory : ExtraAssistedStatelessViewModelFactory<FaqFragmentVM>

    val consumerFlow = consumerInteractor.observeProfile()

    val settingsFlow = consumerInteractor.observeSettings()

    val businessDataFlow = businessDataStore.observeBusinessData()
}
