/*
 * Choices a list screen passes to the interactors: where to read from, which kind, which status
 * and which order, plus the promotion list's parameters. OffersInteractorImpl turns SHOP into a
 * shop_id filter and CHAIN into chain_id.
 */
package ua.com.wl.dlp.domain.interactors

/** Where offers and promotions are read from: one shop, its chain, or all of them. */
enum class OffersSource { SHOP, CHAIN }

enum class PromoSource { SHOP, CHAIN, ALL }

enum class PromoType { PROMOTION, NEWS }

enum class PromoStatus { ACTIVE, FINISHED }

enum class PromoOrderBy { NEWEST, OLDEST }

enum class SocialProjectStatus { ACTIVE, FINISHED }

/** The promotions a list shows: of the shop of shopExternalId, or of all shops for the overall type. */
data class PromotionSearchParams(
    val shopExternalId: Long?,
    val promoType: PromoType?,
    val promotionOrderBy: PromoOrderBy?,
    val isOverallType: Boolean,
)
