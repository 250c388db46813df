/*
 * Drives a promotions list for the selected shop chain, filtered by a user-chosen filter. The
 * filter starts from the fragment's arguments and changes through applyFilter, which writes
 * filterFlow. pagingDataFlow combines that filter with the shop-chain stream to rebuild paged
 * promotions, and shopLiveData separately follows the selected chain's shop details.
 */
package ua.com.wl.presentation.screens.promotions_retail.overall

import android.app.Application
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.core.extensions.lifecycle.scopeContext
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.interactors.PromotionSearchParams
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import ua.com.wl.utils.emptyShopFlow

/**
 * Only the Bundle is passed in at creation; the remaining constructor arguments are injected.
 */
class OverallPromotionsFragmentVM @AssistedInject constructor(
    @Assisted bundle: Bundle,
    application: Application,
    private val shopsInteractor: ShopsInteractor,
    promotionsInteractor: PromotionsInteractor,
    private val configurator: Configurator,
) : StatelessFragmentViewModel(
    application,
) {

    /**
     * Seeded from the parcelable under "promo_overall_type", falling back to a default filter with
     * isOverallType = true when the bundle lacks it.
     */
    internal val filterFlow = MutableStateFlow(
        BundleCompat.getParcelable(bundle, "promo_overall_type", PromotionsFilter::class.java)
            ?: PromotionsFilter(isOverallType = true),
    )

    @AssistedFactory
    interface Factory : ExtraAssistedStatelessViewModelFactory<OverallPromotionsFragmentVM>

    internal val isNativeCity = shopsInteractor.isNativeCity()

    /**
     * transformLatest drops the previous shop subscription whenever the selected chain changes; a
     * null chain switches to emptyShopFlow instead of observing a shop.
     */
    internal val shopLiveData = shopsInteractor.observeShopChains(
        isNativeCity,
        configurator.isRetailCity(),
    )
        .transformLatest { selectedShop -> emitAll(selectedShop?.let { shopsInteractor.observeShop(it.id) } ?: emptyShopFlow()) }
        .asLiveData(scopeContext)

    /**
     * The outer cachedIn(viewModelScope) lets collectors share one paging stream that outlives a
     * single collector.
     */
    internal val pagingDataFlow = filterFlow
        .transformLatest { filter -> coroutineScope {
            // Rebuilds the cached paging flow for every filter and selected shop chain, each cached
            // in a scope that the next filter or chain cancels
            emitAll(
                shopsInteractor.observeShopChains(isNativeCity, configurator.isRetailCity())
                    .distinctUntilChanged()
                    .transformLatest { selectedShop -> coroutineScope {
                        // The shop id comes from the selected chain, and the type, ordering and
                        // overall flag come from the current filter; the paging data is bound to
                        // this inner scope.
                        promotionsInteractor.getPagingSource(
                            PromotionSearchParams(
                                shopExternalId = selectedShop?.id,
                                promoType = filter.promoType,
                                promotionOrderBy = filter.promoOrderBy,
                                isOverallType = filter.isOverallType,
                            ),
                        ).also { emitAll(it.getPagingData(this)) }
                    } }.cachedIn(this)
            )
        } }
        .cachedIn(viewModelScope)

    fun applyFilter(filter: PromotionsFilter) {
        viewModelScope.launch {
            // Copies only these four fields, keeping the others; if the result equals the current
            // value, StateFlow emits nothing and paging is not rebuilt.
            filterFlow.value = filterFlow.value.copy(
                shopId = filter.shopId,
                isOverallType = filter.isOverallType,
                promoType = filter.promoType,
                promoOrderBy = filter.promoOrderBy,
            )
        }
    }

    /**
     * Suspends until the native city is loaded and returns the unwrapped result.
     */
    internal suspend fun fetchNativeCity() = shopsInteractor.loadNativeCity().unwrap()

    internal var loadJob: Job? = null

}
