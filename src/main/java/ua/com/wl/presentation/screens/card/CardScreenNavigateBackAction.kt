/*
 * Pops the navigation back stack when invoked; with a null controller, it does nothing.
 */
package ua.com.wl.presentation.screens.card

import androidx.navigation.NavController

internal class CardScreenNavigateBackAction(
    private val navController: NavController?
) : () -> Unit {
    override fun invoke() {
        navController?.popBackStack()
    }
}
