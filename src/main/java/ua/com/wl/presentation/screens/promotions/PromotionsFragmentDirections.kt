/*
 * Describes the navigation to a promotion's screen: the action id plus a bundle that holds the
 * promotion, the shop and the two cart flags under fixed keys.
 */
package ua.com.wl.presentation.screens.promotions

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.express.R

/**
 * The private constructor leaves only the nested direction to use.
 */
class PromotionsFragmentDirections private constructor() {
  data class Promotion(
    val promotionId: Long,
    val shopId: Long,
    val isCartEnabled: Boolean,
    val isPreOrderAllowed: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.promotion

    /**
     * A new bundle is built on each read; its keys must match the argument names the target
     * destination reads.
     */
    override val arguments: Bundle
      get() = Bundle().apply {
        putLong("promotion_id", promotionId)
        putLong("shop_id", shopId)
        putBoolean("is_cart_enabled", isCartEnabled)
        putBoolean("is_pre_order_allowed", isPreOrderAllowed)
      }
  }
}
