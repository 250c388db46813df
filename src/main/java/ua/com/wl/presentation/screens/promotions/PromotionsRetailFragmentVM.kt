/*
 * Combines the filter from the arguments with the shop flow to build promotion search parameters,
 * and turns each new set of parameters into a fresh paging stream cached in the view-model scope.
 * The same shop flow also feeds the shop state and, through the shop's chain id, the chain state.
 * The profile, shop and chain states start as null and are collected eagerly for the view model's
 * whole life.
 */
package ua.com.wl.presentation.screens.promotions

import android.app.Application
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.PromotionSearchParams
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import ua.com.wl.utils.CurrencyFormatter

/**
 * The promotions of the consumer's current shop, paged, under the filter passed as "filter"; a
 * guest's (LOGIN_WITHOUT_REGISTRATION) actions ask for registration instead.
 */
class PromotionsRetailFragmentVM(
    bundle: Bundle,
    application: Application,
    shopsInteractor: ShopsInteractor,
    promotionsInteractor: PromotionsInteractor,
    val configurator: Configurator,
    private val authInteractor: AuthInteractor,
    val currencyFormatter: CurrencyFormatter,
    consumerInteractor: ConsumerInteractor,
) : StatelessFragmentViewModel(application) {

    interface Factory : ExtraAssistedStatelessViewModelFactory<PromotionsRetailFragmentVM>

    /**
     * Read once from the arguments; a missing or null "filter" gives the default filter, and
     * nothing here changes it later.
     */
    val promotionFilter: LiveData<PromotionsFilter> =
        MutableLiveData(BundleCompat.getParcelable(bundle, "filter", PromotionsFilter::class.java) ?: PromotionsFilter())

    val profile = consumerInteractor.observeProfile().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * A missing flag reads as false, so only an explicit true makes the user a guest.
     */
    val isLogWithoutRegistration: LiveData<Boolean> = MutableLiveData(bundle.getBoolean("LOGIN_WITHOUT_REGISTRATION"))

    /** No butterfly animation in this app. */
    val isButterflyAvailable: LiveData<Boolean> = MutableLiveData(false)

    private val currentShop = shopsInteractor.observeShopChains(shopsInteractor.isNativeCity(), configurator.isRetailCity())

    val shop = currentShop.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The current shop's chain, whose name heads the shop block. */
    val chain = currentShop.flatMapLatest { it?.chainId?.let(shopsInteractor::observeChain) ?: flowOf(null) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * combine waits until both the filter and the shop have emitted, then emits again on each
     * change of either. transformLatest cancels the previous paging stream when new parameters
     * arrive, and coroutineScope gives each stream a scope that ends with that cancellation. A
     * null shop still produces parameters, with a null shop id.
     */
    val promotions = promotionFilter.asFlow().combine(currentShop) { filter, shop ->
        PromotionSearchParams(shop?.id, filter.promoType, filter.promoOrderBy, filter.isOverallType)
    }.transformLatest { coroutineScope { emitAll(promotionsInteractor.getPagingSource(it).getPagingData(this)) } }.cachedIn(viewModelScope)

    /**
     * A null flag counts as not a guest.
     */
    val isGuest: Boolean get() = isLogWithoutRegistration.value == true

    /**
     * The logout is launched and not awaited, so the caller is not told when it finishes.
     */
    fun signOut() {
        viewModelScope.launch { authInteractor.logOut() }
    }
}
