/*
 * Every order list goes through the private orders helper, which hands its query pairs to filters
 * and wraps CatalogApi.getOrders in data. Paged lists pass pages a lambda that builds one page's
 * query from the page number it receives, the first being 1. Single-order actions all call
 * orderAction with an action name and a body: an empty map, the cancellation reason, or the rating
 * request.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ua.com.wl.dlp.data.api.CatalogApi
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.requests.orders.order.RateOrderRequest
import ua.com.wl.dlp.data.api.responses.orders.OrderResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.OrdersInteractor

/**
 * The consumer's orders, read from the backend: the store keeps no orders, only the last pre-order.
 * orderListType 0 lists the active orders, any other the finished ones.
 */
class OrdersInteractorImpl(
    mapper: ErrorsMapper,
    private val api: CatalogApi,
    private val db: UployalDatabase,
) : UseCase(mapper), OrdersInteractor {
    /**
     * Limited to one shop and to the statuses in ACTIVE; each page asks for config.pageSize
     * orders.
     */
    override fun pageActiveOrders(shopId: Int, config: PagingConfig): Flow<PagingData<OrderResponse>> =
        pages(config, 1) { orders("shop_id" to shopId, "status__in" to ACTIVE, "page" to it, "page_size" to config.pageSize) }

    override fun pageOrders(orderListType: Int, config: PagingConfig): Flow<PagingData<OrderResponse>> = pages(config, 1) {
        // For example, orderListType 0 sends status__in "new,accepted,ready", while 1 or -1 sends
        // "done,cancelled".
        orders("status__in" to if (orderListType == 0) ACTIVE else FINISHED, "page" to it, "page_size" to config.pageSize)
    }

    /**
     * Emits once and completes, so later changes to the order are not followed; the value is the
     * result's getOrNull.
     */
    override fun observeOrder(orderId: Long): Flow<OrderResponse?> = flow { emit(data { api.getOrder(orderId) }.getOrNull()) }

    /**
     * Not filtered by status or shop; only the given page is loaded.
     */
    override suspend fun loadOrders(page: Int, pageSize: Int) = orders("page" to page, "page_size" to pageSize)

    /** No orders are kept: nothing to clear. */
    override suspend fun clearOrderCache() = Result.Success(null)

    override suspend fun saveLastPreOrder(preOrder: LastPreOrder) = safeCall({ db.lastPreOrderDao().insert(preOrder) }, null)

    /** The new order, with the same items. */
    override suspend fun repeatOrder(orderUid: Long) = data { api.orderAction(orderUid, "repeat", emptyMap<String, String>()) }

    /**
     * The reason travels in the body as cancellation_reason.
     */
    override suspend fun cancelOrder(orderUid: Long, cancellationReason: String) =
        data { api.orderAction(orderUid, "cancel", mapOf("cancellation_reason" to cancellationReason)) }

    override suspend fun rateOrder(orderUid: Long, request: RateOrderRequest) = data { api.orderAction(orderUid, "rate", request) }

    private suspend fun orders(vararg query: Pair<String, Any?>) = data { api.getOrders(filters(*query)) }

    /**
     * Comma-separated status lists for the status__in filter.
     */
    private companion object {
        const val ACTIVE = "new,accepted,ready"
        const val FINISHED = "done,cancelled"
    }
}
