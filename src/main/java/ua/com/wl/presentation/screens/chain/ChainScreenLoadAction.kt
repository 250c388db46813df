/*
 * Each call sets the view model's event to UiEvent.LOAD to ask it to load.
 */
package ua.com.wl.presentation.screens.chain

import ua.com.wl.presentation.screens.UiEvent

@Suppress("FunctionName")
internal class ChainScreenLoadAction(private val viewModel: ChainFragmentVM) : () -> Unit {
    override fun invoke() {
        viewModel.event.value = UiEvent.LOAD
    }
}
