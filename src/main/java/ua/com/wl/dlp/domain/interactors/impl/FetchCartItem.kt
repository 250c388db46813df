/*
 * Gets the cart entry for one shop and offer by calling findCartItem inside runLookup, itself
 * inside runQuery.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.shop.Cart

internal suspend fun CartInteractorImpl.fetchCart(shopId: Long, offerId: Long): Cart =
    runQuery {
        runLookup {
            findCartItem(shopId, offerId)
        }
    }
