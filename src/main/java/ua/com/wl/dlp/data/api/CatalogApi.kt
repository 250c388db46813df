/*
 * Declares the catalog and order endpoints. List calls take a filters map that @QueryMap turns
 * into query parameters, and return one PagedResponse page. Detail calls and action calls take an
 * id in the path. Liking an offer, hiding a news item and marking one read each answer with the
 * updated item. orderAction puts both the order uid and the action name in the path and sends any
 * object as the JSON body, so the body's fields must fit the chosen action.
 */
package ua.com.wl.dlp.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ua.com.wl.dlp.data.api.responses.BaseResponse
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.news.NewsResponse
import ua.com.wl.dlp.data.api.responses.offer.OfferResponse
import ua.com.wl.dlp.data.api.responses.offer.RubricResponse
import ua.com.wl.dlp.data.api.responses.orders.OrderResponse
import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse

/** Promotions, offers, the news feed and the consumer's orders; filters as in ShopsApi. */
interface CatalogApi {
    /**
     * Each map entry becomes key=value in the URL. For example, mapOf("page" to "2", "page_size"
     * to "20") requests api/v2/promotions?page=2&page_size=20.
     */
    @GET("api/v2/promotions")
    suspend fun getPromotions(@QueryMap filters: Map<String, String>): DataResponse<PagedResponse<PromotionResponse>>?

    @GET("api/v2/promotions/{id}")
    suspend fun getPromotion(@Path("id") promoId: Long): DataResponse<PromotionResponse>?

    @GET("api/v2/offers")
    suspend fun getOffers(@QueryMap filters: Map<String, String>): DataResponse<PagedResponse<OfferResponse>>?

    @GET("api/v2/offers/{id}")
    suspend fun getOffer(@Path("id") offerId: Long, @Query("shop_id") shopId: Long?): DataResponse<OfferResponse>?

    @POST("api/v2/offers/{id}/like")
    suspend fun likeOffer(@Path("id") offerId: Long): DataResponse<OfferResponse>?

    @GET("api/v2/categories")
    suspend fun getRubrics(@QueryMap filters: Map<String, String>): DataResponse<PagedResponse<RubricResponse>>?

    @GET("api/v2/news")
    suspend fun getNews(@QueryMap filters: Map<String, String>): DataResponse<PagedResponse<NewsResponse>>?

    @POST("api/v2/news/{id}/hide")
    suspend fun hideNews(@Path("id") newsId: Long): DataResponse<NewsResponse>?

    @POST("api/v2/news/{id}/read")
    suspend fun markNewsRead(@Path("id") newsId: Long): DataResponse<NewsResponse>?

    @GET("api/v2/orders")
    suspend fun getOrders(@QueryMap filters: Map<String, String>): DataResponse<PagedResponse<OrderResponse>>?

    @GET("api/v2/orders/{id}")
    suspend fun getOrder(@Path("id") orderId: Long): DataResponse<OrderResponse>?

    /** action: "repeat" (a new order of the same items), "cancel" or "rate"; request its fields. */
    @POST("api/v2/orders/{uid}/{action}")
    suspend fun orderAction(@Path("uid") orderUid: Long, @Path("action") action: String, @Body request: Any): DataResponse<OrderResponse>?
}
