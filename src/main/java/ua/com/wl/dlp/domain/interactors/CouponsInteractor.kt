/*
 * Coupon access filtered by optional shop or chain and an integer type. Coupons are either paged
 * as a Flow under a PagingConfig or loaded through a suspend call, and coupons can be applied to
 * or removed from a shop.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow

interface CouponsInteractor {
    fun pageCoupons(
        shopId: Long?,
        chainId: Long?,
        type: Int,
        pageSize: Int,
        config: PagingConfig,
    ): Flow<CouponsPageReadStatus?>

    suspend fun loadCoupons(shopId: Long?, chainId: Long?, type: Int, pageSize: Int): ExecuteResult
    suspend fun applyCoupon(shopId: Long, couponCode: String): ExecuteResult
    suspend fun removeCoupon(shopId: Long): ExecuteResult
}
