/*
 * Builds the navigation actions that lead out of the rubrics fragment. Each private data class
 * pairs an action id with a Bundle of named arguments. The companion functions are the only way to
 * create them, and they return the plain NavDirections interface.
 */
package ua.com.wl.presentation.screens.offers.rubrics

import android.os.Bundle

import androidx.navigation.NavDirections

import io.uployal.express.R

class RubricsFragmentDirections private constructor() {
  private data class SearchOffers(
    public val shopId: Long,
    public val isCartEnabled: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.searchOffers

    /**
     * A new Bundle is built on every read, and each key must match the argument name the target
     * destination reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("shop_id", this.shopId)
        result.putBoolean("is_cart_enabled", this.isCartEnabled)
        return result
      }
  }

  /**
   * isCartEnabled and isPreOrderAllowed default to true, and offer() never passes them, so both
   * always arrive as true.
   */
  private data class Offer(
    public val offerId: Long,
    public val shopId: Long,
    public val isCartEnabled: Boolean = true,
    public val isPreOrderAllowed: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.offer

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("offer_id", this.offerId)
        result.putLong("shop_id", this.shopId)
        result.putBoolean("is_cart_enabled", this.isCartEnabled)
        result.putBoolean("is_pre_order_allowed", this.isPreOrderAllowed)
        return result
      }
  }

  private data class Shop(
    public val shopId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.shop

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("shop_id", this.shopId)
        return result
      }
  }

  companion object {
    public fun offer(
      offerId: Long,
      shopId: Long
    ): NavDirections = Offer(offerId, shopId)

    /**
     * Like offer(), this leaves isCartEnabled at its default of true.
     */
    public fun searchOffers(shopId: Long): NavDirections = SearchOffers(shopId)

    public fun shop(shopId: Long): NavDirections = Shop(shopId)
  }
}
