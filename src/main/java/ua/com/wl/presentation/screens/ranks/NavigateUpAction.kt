/*
 * Acts as a back action that navigates up, and does nothing when the controller is null.
 */
package ua.com.wl.presentation.screens.ranks

import androidx.navigation.NavController

internal class NavigateUpAction(private val controller: NavController?) : () -> Unit {

    override fun invoke() {
        controller?.navigateUp()
    }

}
