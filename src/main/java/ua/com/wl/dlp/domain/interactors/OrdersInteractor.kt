/*
 * Order access. Active orders are paged per shop, the general list is paged by an integer list
 * type, and a single order is observable by id. Suspend calls load pages, clear the order cache,
 * save the last pre-order entity, and repeat, cancel or rate an order by its uid.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.requests.orders.order.RateOrderRequest
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder

interface OrdersInteractor {
    /**
     * shopId is an Int here, while other interactors in this package take shop ids as Long.
     */
    fun pageActiveOrders(
        shopId: Int,
        config: PagingConfig
    ): Flow<ActiveOrdersPageReadStatus?>

    fun pageOrders(orderListType: Int, config: PagingConfig): Flow<OrdersPageReadStatus?>
    fun observeOrder(orderId: Long): Flow<OrderReadStatus?>

    suspend fun loadOrders(page: Int, pageSize: Int): ExecuteResult
    suspend fun clearOrderCache(): ExecuteResult
    suspend fun saveLastPreOrder(preOrder: LastPreOrder): ExecuteResult
    suspend fun repeatOrder(orderUid: Long): ExecuteResult
    suspend fun cancelOrder(orderUid: Long, cancellationReason: String): ExecuteResult
    suspend fun rateOrder(orderUid: Long, request: RateOrderRequest): ExecuteResult
}
