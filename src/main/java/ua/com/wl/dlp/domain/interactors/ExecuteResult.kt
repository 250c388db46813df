package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingData
import ua.com.wl.dlp.data.api.responses.promotion.PromotionResponse
import ua.com.wl.dlp.data.api.responses.thread.ThreadResponse
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.dlp.data.db.entities.offer.Offer
import ua.com.wl.dlp.data.db.entities.shop.Cart
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.domain.Result

/** What a load or action call of an interactor returns; an implementation may narrow the data. */
typealias ExecuteResult = Result<Any?>

// What the observe and page calls emit: the data read. No screen reads the data of those left Any;
// their implementations narrow it.
typealias ThreadsPageReadStatus = PagingData<ThreadResponse>
typealias CartItemReadStatus = Cart
typealias ConsumerProfileReadStatus = Profile
typealias AppSettingsReadStatus = Any
typealias ReferralsReadStatus = Any
typealias BalanceReadStatus = Any
typealias SearchResultsReadStatus = Any
typealias AppNotificationsPageReadStatus = Any
typealias CouponsPageReadStatus = Any
typealias PurchaseHistoryPageReadStatus = Any
typealias BalanceHistoryPageReadStatus = Any
typealias NewsFeedPageReadStatus = Any
typealias OffersPageReadStatus = Any
typealias FilteredOffersPageReadStatus = PagingData<Offer>
typealias OfferReadStatus = Any
typealias ActiveOrdersPageReadStatus = Any
typealias OrdersPageReadStatus = Any
typealias OrderReadStatus = Any
typealias PromosPageReadStatus = PagingData<PromotionResponse>
typealias ShopsReadStatus = Any
typealias ShopProfileReadStatus = Shop
typealias SocialProjectsReadStatus = Any
