/*
 * Builds the navigation action from the chain screen to a shop, carrying the shop id.
 */
package ua.com.wl.presentation.screens.chain

import android.os.Bundle

import androidx.navigation.NavDirections

import io.uployal.express.R

class ChainFragmentDirections private constructor() {
    data class Shop(val shopId: Long) : NavDirections {
        override val actionId = R.id.shop

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The shop id travels under the literal key shop_id, which the receiving
                // destination must read.
                result.putLong("shop_id", this.shopId)
                return result
            }
    }

    companion object
}
