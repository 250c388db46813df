/*
 * Sends one new pre-order to the backend in a single POST.
 */
package ua.com.wl.dlp.data.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.orders.pre_order.PreOrderResponse

/**
 * When version is null, Retrofit leaves the version parameter out of the URL.
 */
interface PreOrdersApi {
    /** version: the shop's pre-order version (V1, V2). */
    @POST("api/v2/pre-orders")
    suspend fun createPreOrder(@Body request: PreOrderRequest, @Query("version") version: String?): DataResponse<PreOrderResponse>?
}
