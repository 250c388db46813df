package ua.com.wl.presentation.screens.bookings.book

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.utils.flowOfNull

internal class ChainFlatMapLatest(
    private val vm: BookFragmentVM
) {
    suspend fun invoke(collector: FlowCollector<Chain?>, shopChain: ShopChain?) {
        // A null shopChain or a null chainId both fall back to flowOfNull; otherwise the chain row
        // is followed by its id.
        shopChain?.chainId?.let {
            collector.emitAll(vm.chainDao.getByIdFlow(it))
        } ?: collector.emitAll(flowOfNull())
    }
}
