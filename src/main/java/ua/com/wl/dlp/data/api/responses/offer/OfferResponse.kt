/*
 * An offer as the backend sends it, with a mapping to the stored Offer.
 */
package ua.com.wl.dlp.data.api.responses.offer

import ua.com.wl.dlp.data.db.entities.offer.Offer

/** An offer in a rubric (categoryId) of a shop. */
data class OfferResponse(
    val id: Long,
    val shopId: Long,
    val categoryId: Long?,
    val name: String?,
    val price: Float,
    val isPreOrderable: Boolean,
    val likesCount: Int,
) {
    /**
     * categoryId and likesCount are not passed to Offer, so the stored copy lacks them.
     */
    fun toOffer() = Offer(id, shopId, name, price, isPreOrderable)
}
