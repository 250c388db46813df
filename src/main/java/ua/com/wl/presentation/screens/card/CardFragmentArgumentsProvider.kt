/*
 * Supplies the fragment's arguments bundle to NavArgsLazy, failing with IllegalStateException when
 * the fragment has no arguments.
 */
package ua.com.wl.presentation.screens.card

import android.os.Bundle
import androidx.fragment.app.Fragment

class CardFragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
