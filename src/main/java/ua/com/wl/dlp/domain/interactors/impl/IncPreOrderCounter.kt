/*
 * Adds an offer to a shop's cart only when the shop has pre-orderable offers and the offer is one
 * of them. When a check fails, nothing is written or announced, yet addCartItem still returns
 * Success.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal suspend fun CartInteractorImpl.incPreOrderCounter(
    shopId: Long,
    offerId: Long,
    offerWeight: Float?
) {
    // Runs the shop check, the pre-order check and the cart update in turn
    checkAndUpdate(
        { countPreOrderableOffers(shopId) },
        { db.offersDao().isPreOrderable(offerId) },
        {
            // Only this write runs inside runUpdate; a null offerWeight reaches the DAO unchanged.
            runUpdate {
                // Runs on the IO dispatcher when reached from addCartItem, because that call wraps
                // this in runQuery.
                db.cartDao().addOrUpdateOffer(shopId, offerId, offerWeight)
            }
        }
    )
}
