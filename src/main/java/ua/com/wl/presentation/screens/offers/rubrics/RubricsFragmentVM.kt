/*
 * Loads a shop's details and rubrics, selects the first rubric and pages its offers, filling each
 * offer's quantity in from the cart. selectedRubric drives offers through flatMapLatest, and every
 * cart update maps the cached pages again, so the shown quantities follow the cart. incCounter and
 * decCounter write through the cart interactor, not into the offer.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.responses.offer.RubricResponse
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.domain.interactors.CartInteractor
import ua.com.wl.dlp.domain.interactors.OffersInteractor
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.utils.CurrencyFormatter

/**
 * The menu of the shop passed as "shop_id": its rubrics and the offers of the selected one, paged,
 * each with its quantity in the shop's cart.
 */
class RubricsFragmentVM(
    bundle: Bundle,
    application: Application,
    private val offersInteractor: OffersInteractor,
    shopsInteractor: ShopsInteractor,
    private val cartInteractor: CartInteractor,
    val configurator: Configurator,
    val currencyFormatter: CurrencyFormatter,
) : StatelessFragmentViewModel(application) {

    interface Factory : ExtraAssistedStatelessViewModelFactory<RubricsFragmentVM>

    /**
     * A missing "shop_id" reads as 0.
     */
    private val shopId = bundle.getLong("shop_id")

    /**
     * Null until the shop's first emission; Eagerly starts collecting as soon as the view model is
     * built.
     */
    val shop = shopsInteractor.observeShop(shopId).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The cart takes orders of shops that take pre-orders. */
    val isCartActive = shop.map { it?.permissions?.preOrderSchedules.orEmpty().isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Null while loading. */
    val rubrics = MutableStateFlow<List<RubricResponse>?>(null)

    val selectedRubric = MutableStateFlow<RubricResponse?>(null)

    /**
     * A new rubric cancels the previous rubric's paging, and null selections are skipped, so
     * nothing emits until a rubric is set; onStart's Unit lets combine emit before the cart first
     * changes.
     */
    val offers = selectedRubric.filterNotNull().flatMapLatest {
        offersInteractor.pageFilteredOffers(OffersSource.SHOP, shopId, categoryId = it.id, config = PagingConfig(PAGE_SIZE)).filterNotNull()
    }.cachedIn(viewModelScope).combine(cartInteractor.getCartUpdates().onStart { emit(Unit) }) { offers, _ ->
        offers.map { it.copy(quantity = quantity(it)) }
    }

    init {
        viewModelScope.launch {
            // Awaited before the rubrics load starts.
            shopsInteractor.loadShopDetails(shopId)
            // A failed load leaves an empty list rather than null, so loading ends; with no
            // rubrics, selectedRubric stays null and offers never emits.
            rubrics.value = offersInteractor.loadRubrics(shopId).getOrNull().orEmpty()
            selectedRubric.value = rubrics.value?.firstOrNull()
        }
    }

    /**
     * A quantity of 1.0 becomes 2.0; the shown number changes once the cart reports the update.
     */
    fun incCounter(offer: Offer) = setQuantity(offer, offer.quantity + 1)

    /** At zero the offer leaves the cart. */
    fun decCounter(offer: Offer) = setQuantity(offer, offer.quantity - 1)

    private fun setQuantity(offer: Offer, quantity: Float) {
        // Launched in the view model's scope, so the call returns before the cart is written.
        viewModelScope.launch { cartInteractor.updateQuantity(shopId, offer.id, quantity) }
    }

    private suspend fun quantity(offer: Offer) =
        cartInteractor.observeCartItem(shopId, offer.id).first()?.quantity ?: 0f

    private companion object {
        const val PAGE_SIZE = 10
    }
}
