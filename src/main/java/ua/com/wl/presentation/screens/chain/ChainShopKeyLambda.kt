/*
 * Supplies the empty composable used as the chain screen's error-retry body and a function object
 * that returns a Shop's id as its key.
 */
package ua.com.wl.presentation.screens.chain

import androidx.compose.runtime.Composable
import ua.com.wl.dlp.data.db.entities.shop.Shop

@Suppress("FunctionName")
@Composable
internal fun ChainErrorRetryBody() {
}

internal object ChainShopKeyLambda : Function1<Shop, Any> {

    override operator fun invoke(shop: Shop): Any {
        return shop.id
    }
}
