/*
 * Holds the card destination's single argument and rebuilds it from a navigation bundle,
 * defaulting to false.
 */
package ua.com.wl.presentation.screens.card

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardFragmentArgs(
    val navBackSupported: Boolean = false
) : NavArgs {

    @Suppress("unused")
    companion object {

        /**
         * Reconstructs NavArgs with data stored in destination arguments.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardFragmentArgs {
            // Setting the class loader lets the bundle unparcel values of app classes before any
            // key is read.
            bundle.setClassLoader(CardFragmentArgs::class.java.classLoader)

            val navBackSupported: Boolean
            // An absent key yields false, the same as the constructor default.
            if (bundle.containsKey("nav_back_supported")) {

                navBackSupported = bundle.getBoolean("nav_back_supported")
            } else {
                navBackSupported = false
            }

            return CardFragmentArgs(
                navBackSupported = navBackSupported
            )
        }
    }
}
