/*
 * Builds the two navigations out of the retail promotions screen: to a shop by its id, and to the
 * filter screen carrying the current filter as a parcelable.
 */
package ua.com.wl.presentation.screens.promotions

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.express.R
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter

class PromotionsRetailFragmentDirections private constructor() {
  data class Shop(val shopId: Long) : NavDirections {
    override val actionId: Int = R.id.shop

    override val arguments: Bundle
      get() = Bundle().apply { putLong("shop_id", shopId) }
  }

  /**
   * The filter is parcelled with PromotionsFilter's own writer, so the reading side rebuilds it
   * through that class's CREATOR.
   */
  data class Filter(val filter: PromotionsFilter) : NavDirections {
    override val actionId: Int = R.id.promotionsFilter

    override val arguments: Bundle
      get() = Bundle().apply { putParcelable("filter", filter) }
  }
}
