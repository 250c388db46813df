package ua.com.wl.presentation.screens.bookings.book

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.utils.flowOfNull

internal class ShopFlatMapLatest(
    private val vm: BookFragmentVM
) {
    suspend fun invoke(collector: FlowCollector<Shop?>, chain: ShopChain?) {
        // Called for each chain value; emitAll follows that chain's shop row, and a null chain
        // falls back to flowOfNull.
        chain?.let {
            collector.emitAll(vm.shopDao.getByAccountAndPlaceFlow(it.chainId, it.shopId))
        } ?: collector.emitAll(flowOfNull())
    }
}
