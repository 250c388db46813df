/*
 * Reads one cart row, matched by shop and offer ids, straight from the cart DAO.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.shop.Cart

internal suspend fun CartInteractorImpl.findCartItem(shopId: Long, offerId: Long): Cart =
    db.cartDao().findCart(shopId, offerId)
