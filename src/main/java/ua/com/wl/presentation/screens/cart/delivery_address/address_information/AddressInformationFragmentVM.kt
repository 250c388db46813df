/*
 * Backs a delivery-address form: its state lives in a StateFlow seeded from the saved-state
 * bundle, and UI events pass through a shared flow and are reduced into that state.
 * observeUiEvents has to be collecting before onUiEvent is called, because a MutableSharedFlow
 * with no replay or buffer drops values emitted while it has no subscriber. Proceeding copies the
 * current address into the shop's pre-order params and may also store the address. Deleting
 * removes it and clears the shop's pre-order address.
 */
package ua.com.wl.presentation.screens.cart.delivery_address.address_information

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory
import ua.com.wl.dlp.data.db.entities.shop.Address
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.applyPreOrderParams
import ua.com.wl.dlp.domain.interactors.AddressInteractor
import ua.com.wl.dlp.domain.interactors.ShopInteractor

class AddressInformationFragmentVM @AssistedInject protected constructor(@Assisted savedState: Bundle) :
    StatelessFragmentViewModel(null) {

    @Inject
    lateinit var shopInteractor: ShopInteractor

    @Inject
    lateinit var addressInteractor: AddressInteractor

    private val _stateFlow = MutableStateFlow(AddressInformationUiState(savedState))
    val stateFlow = _stateFlow.asStateFlow()
    private val _eventFlow = MutableSharedFlow<AddressInformationUiEvent>()

    fun initAddress() {
        viewModelScope.launch {
            // The Address is built from the form fields as they stand at call time, and every
            // value the interactor emits then replaces state.address. Each call launches another
            // collector.
            addressInteractor.observeAddress(
                Address(
                    streetName = _stateFlow.value.streetName,
                    houseNumber = _stateFlow.value.houseNumber,
                    houseEntrance = _stateFlow.value.houseEntrance,
                    intercomCode = _stateFlow.value.intercomCode,
                    floorNumber = _stateFlow.value.floorNumber,
                    officeNumber = _stateFlow.value.officeNumber
                )
            ).collect { address ->
                _stateFlow.update { it.copy(address = address) }
            }
        }
    }

    fun observeUiEvents() {
        viewModelScope.launch {
            // Each event builds the next state from the previous one. Calling this twice would
            // reduce every event twice.
            _eventFlow.collect { event ->
                _stateFlow.update { event.reduce(it) }
            }
        }
    }

    fun onUiEvent(event: AddressInformationUiEvent) {
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }

    /**
     * The pre-order params are written before the address is saved, so if that step throws, the
     * address is not saved. A failure without a message reaches onFailure as its class name.
     */
    fun onProceedClicked(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        viewModelScope.launch {
            runCatching {
                // The address is read once here, but saveAddressIfNeeded reads the state again, so
                // an event reduced in between can make the two steps see different addresses.
                updatePreOrderParams(_stateFlow.value.address)
                saveAddressIfNeeded()
            }.onSuccess {
                onSuccess()
            }.onFailure { error ->
                onFailure(error.message ?: error.toString())
            }
        }
    }

    fun onDeleteClicked(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        viewModelScope.launch {
            runCatching {
                // The shop is looked up before anything is deleted and may be null. If
                // deleteAddress throws, the pre-order address is not cleared.
                val shop = fetchShop()
                addressInteractor.deleteAddress(_stateFlow.value.address)
                shopInteractor.clearPreOrderAddress(shop)
            }.onSuccess {
                onSuccess()
            }.onFailure { error ->
                onFailure(error.message ?: error.toString())
            }
        }
    }

    /** Loads the shop of the current shop chain, or null when there is no chain. */
    suspend fun fetchShop(): Shop? {
        // getOrNull turns a failed lookup into null, so errors here read as "no shop" instead of
        // reaching the callers' onFailure.
        val shopChain = shopInteractor.getShopChain().getOrNull()
        if (shopChain != null) {
            return shopInteractor.getShop(shopChain).getOrNull()
        }
        return null
    }

    private suspend fun saveAddressIfNeeded() {
        val state = _stateFlow.value
        if (!state.isSaveAddressChecked) {
            return
        }
        // An id of 0 is treated as a new address and saved, while any other id updates the stored
        // one. With the checkbox off, nothing is stored.
        if (state.address.id == 0) {
            addressInteractor.saveAddress(state.address)
        } else {
            addressInteractor.updateAddress(state.address)
        }
    }

    /** Copies the address parts into the shop's pre-order params and stores the shop. */
    private suspend fun updatePreOrderParams(address: Address) {
        val shop = fetchShop() ?: return
        // Params are only copied from existing ones, so a shop without preOrderParams, or no shop
        // at all, is left unchanged with no error.
        val params = shop.preOrderParams?.copy(
            streetName = address.streetName,
            houseNumber = address.houseNumber,
            houseEntrance = address.houseEntrance,
            intercomCode = address.intercomCode,
            floorNumber = address.floorNumber,
            officeNumber = address.officeNumber
        )
        if (params != null) {
            shopInteractor.updateShop(shop.applyPreOrderParams(params))
        }
    }

    /**
     * Dagger generates this factory, which supplies the saved-state Bundle as the assisted
     * constructor argument.
     */
    @AssistedFactory
    interface Factory :
        ExtraAssistedStatelessViewModelFactory<AddressInformationFragmentVM>
}
