/*
 * A function object that calls the view model's signOut each time it is invoked.
 */
package ua.com.wl.presentation.screens.card

internal class CardScreenSignOutAction(
    private val viewModel: CardFragmentVM
) : () -> Unit {
    override fun invoke() {
        viewModel.signOut()
    }
}
