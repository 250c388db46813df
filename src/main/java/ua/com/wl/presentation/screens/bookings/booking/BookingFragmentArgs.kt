/*
 * Gives the navigation component an arguments object for this destination; fromBundle builds a
 * fresh instance and never reads the bundle it is given.
 */
package ua.com.wl.presentation.screens.bookings.booking

import android.os.Bundle
import androidx.navigation.NavArgs

/** The bookings destination's arguments: it has none. */
class BookingFragmentArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BookingFragmentArgs()
    }
}
