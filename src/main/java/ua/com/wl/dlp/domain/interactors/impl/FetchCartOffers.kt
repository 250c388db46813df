/*
 * Gets a shop's cart offers from cartOffersLookup, wrapped first in runLookup and then in
 * runQuery.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.data.db.entities.offer.Offer

internal suspend fun CartInteractorImpl.fetchCart(shopId: Long): List<Offer> =
    runQuery {
        runLookup {
            cartOffersLookup(shopId)
        }
    }
