/*
 * Pairs a network load of ranks with observation of the store. The load writes into the DAO and
 * reports only success or failure through uiState, while the screen reads the ranks themselves
 * from the DAO flow.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.ConsumerApi
import ua.com.wl.dlp.data.db.dao.ConsumerDao
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.presentation.screens.UiEvent
import ua.com.wl.presentation.screens.UiState

/**
 * The ranks screen's data: the ranks as the store holds them (the current one marked), loaded from
 * the backend into the store on the first event and on each REFRESH, and the business's settings.
 */
class RanksFragmentVM(
    private val api: ConsumerApi,
    private val dao: ConsumerDao,
    businessDataStore: BusinessDataStore,
    val configurator: Configurator,
) : StatelessFragmentViewModel(null) {

    val uiEvent = MutableLiveData(UiEvent.LOAD)

    val uiState = MutableStateFlow<UiState<Unit>>(UiState.Loading(false))

    /**
     * Null until the store's first emission, which tells "not read yet" apart from an empty list.
     */
    val ranks = dao.observeRanks().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val businessInfo = businessDataStore.observeBusinessData().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    override fun onCreate(owner: LifecycleOwner) {
        // The LiveData holds LOAD from the start, so a new observer triggers the first load at
        // once; every later set of any value loads again.
        uiEvent.observe(owner) { loadRanks() }
    }

    /** The latest load, which a pull to refresh waits for. */
    var loadJob: Job? = null

    private fun loadRanks() = viewModelScope.launch {
        uiState.value = try {
            // A null response or null data skips the insert but still reports success.
            api.getRanks()?.data?.let { dao.insertRanks(it) }
            UiState.Success(Unit)
        } catch (e: Exception) {
            UiState.Failure(e)
        }
    }.also { loadJob = it }
}
