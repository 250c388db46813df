/*
 * Works with the per-shop, per-product cart: suspend calls change or add quantities and return
 * ExecuteResult, while a per-item Flow and a shared Unit? stream let callers observe the cart.
 */
package ua.com.wl.dlp.domain.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface CartInteractor {
    fun getCartUpdates(): SharedFlow<Unit?>
    suspend fun updateQuantity(shopId: Long, productId: Long, quantity: Float?): ExecuteResult
    fun observeCartItem(shopId: Long, productId: Long): Flow<CartItemReadStatus?>
    suspend fun addCartItem(shopId: Long, productId: Long, quantity: Float?): ExecuteResult
}
