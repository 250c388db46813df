/*
 * Navigation arguments for the chain screen, read from the Bundle keys "chainId" and
 * "currentLocation".
 */
package ua.com.wl.presentation.screens.chain

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChainFragmentArgs(val chainId: Long, val currentLocation: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ChainFragmentArgs(bundle.getLong("chainId"), bundle.getString("currentLocation"))
    }
}
