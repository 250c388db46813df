package ua.com.wl.dlp.data.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import ua.com.wl.dlp.data.api.responses.BaseResponse
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.shop.CityResponse
import ua.com.wl.dlp.data.db.entities.embedded.shop.permissions.pre_order.ShopPreOrderSchedule
import ua.com.wl.dlp.data.db.entities.shop.Shop

/**
 * Cities and shops. filters: the list's filters by their query names ("city_id", "name__contains",
 * "ordering", "page", "page_size" or "limit" and "skip" ...); a null value is not sent.
 */
interface ShopsApi {
    @GET("api/v2/cities/native")
    suspend fun getNativeCity(): DataResponse<CityResponse>?

    @GET("api/v2/shops")
    suspend fun getShops(@QueryMap filters: Map<String, String>): DataResponse<PagedResponse<Shop>>?

    @GET("api/v2/shops/{id}")
    suspend fun getShop(@Path("id") shopId: Long): DataResponse<Shop>?

    @GET("api/v2/shops/{id}/schedule")
    suspend fun getShopSchedule(@Path("id") shopId: Long): DataResponse<List<ShopPreOrderSchedule>>?

    @POST("api/v2/shops/{id}/follow")
    suspend fun followShop(@Path("id") shopId: Long): DataResponse<BaseResponse>?

    @DELETE("api/v2/shops/{id}/follow")
    suspend fun unfollowShop(@Path("id") shopId: Long): DataResponse<BaseResponse>?

    /** request: comment. */
    @POST("api/v2/shops/{id}/ratings")
    suspend fun rateShop(@Path("id") shopId: Long, @Body request: Any): DataResponse<BaseResponse>?
}
