/*
 * Purchase and balance history access. Each history kind is paged as a Flow selected by an integer
 * type and a PagingConfig. Suspend loads take a type and index, or an entry id and type for
 * details. The interface is an EventsConsumer typed on CountersEvents.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.domain.interactors.events.CountersEvents
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsConsumer

interface HistoryInteractor : EventsConsumer<CountersEvents> {
    fun pagePurchaseHistory(
        type: Int,
        config: PagingConfig,
    ): Flow<PurchaseHistoryPageReadStatus?>

    fun pageBalanceHistory(
        type: Int,
        config: PagingConfig,
    ): Flow<BalanceHistoryPageReadStatus?>

    suspend fun loadHistory(type: Int, index: Int): ExecuteResult
    suspend fun loadHistoryDetails(entryId: Int, type: Int): ExecuteResult
}
