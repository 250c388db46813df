/*
 * Loads one shop chain and pages through its shops for the chain screen. The chain id comes from
 * the extras key "chain_id". Shops come from a paged flow filtered only by that id. The chain
 * itself is loaded each time event or refreshEvent emits, and uiState reports the progress.
 * collectUiEvents must be called with a lifecycle owner before any load can happen.
 */
package ua.com.wl.presentation.screens.chain

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.ShopsInteractor
import ua.com.wl.presentation.screens.UiEvent
import ua.com.wl.presentation.screens.UiState

/** The chain of extras' "chain_id" and its shops; event loads it, refreshEvent reloads it in place. */
class ChainFragmentVM(extras: Bundle, private val shopsInteractor: ShopsInteractor) : StatelessFragmentViewModel(null) {

    /**
     * Assisted factory, so the extras Bundle can be passed in at creation alongside the injected
     * interactor.
     */
    interface Factory : ExtraAssistedStatelessViewModelFactory<ChainFragmentVM>

    /**
     * Bundle.getLong gives 0 when "chain_id" is missing.
     */
    private val chainId = extras.getLong("chain_id")

    val event = MutableLiveData<UiEvent>()
    val refreshEvent = MutableLiveData<UiEvent>()
    /**
     * Starts in Loading(false), so the screen shows loading before the first event triggers a
     * load.
     */
    val uiState = MutableStateFlow<UiState<Unit>>(UiState.Loading(false))
    val chain = MutableStateFlow<Chain?>(null)

    /**
     * The paged flow passes no filters except the chain id. Null emissions are dropped, and
     * cachedIn keeps the loaded pages in viewModelScope so they survive re-collection.
     */
    val shops = shopsInteractor.pageShops(
        null, null, tags = null, isFavoriteOnly = false, isOpenNow = false, hasPreOrder = false,
        config = PagingConfig(PAGE_SIZE), chainId = chainId
    ).filterNotNull().cachedIn(viewModelScope)

    /**
     * The posted value is ignored. Every emission of event loads as a first load, and every
     * emission of refreshEvent loads as a refresh.
     */
    override fun collectUiEvents(owner: LifecycleOwner) {
        event.observe(owner) { load(false) }
        refreshEvent.observe(owner) { load(true) }
    }

    /**
     * isRefreshing only changes the Loading state it posts.
     */
    private fun load(isRefreshing: Boolean) = viewModelScope.launch {
        uiState.value = UiState.Loading(isRefreshing)
        when (val result = shopsInteractor.loadChain(chainId)) {
            is Result.Success -> {
                chain.value = result.data
                uiState.value = UiState.Success(Unit)
            }
            is Result.Failure -> uiState.value = UiState.Failure(result.error)
            // A Rejected result leaves uiState at the Loading state set above, and chain keeps its
            // previous value.
            Result.Rejected -> Unit
        }
    }

    private companion object {
        /**
         * The number of shops requested per page.
         */
        const val PAGE_SIZE = 10
    }
}
