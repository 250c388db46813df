package ua.com.wl.presentation.screens.bookings.book

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.db.entities.shop.ShopChain
import ua.com.wl.utils.flowOfNull

internal class ShopFlatMapLatest(
    private val vm: BookFragmentVM
) {
    suspend fun invoke(collector: FlowCollector<Shop?>, shopChain: ShopChain?) {
        // Called for each shopChain value; emitAll follows its shop row, and a null shopChain
        // falls back to flowOfNull.
        shopChain?.let {
            collector.emitAll(vm.shopDao.getByAccountAndPlaceFlow(it.chainId, it.shopId))
        } ?: collector.emitAll(flowOfNull())
    }
}
