/*
 * Stores every argument for CardContent and renders it when invoked from composition, renaming
 * some on the way: isShowBarcodeCode becomes showBarcodeValue, backgroundContent becomes
 * extraContent and openBarcodeDialog becomes onExpandClick. A null profile is forwarded as is. The
 * values are fixed at construction, so CardContent sees changed inputs only through a new
 * instance.
 */
package ua.com.wl.presentation.screens.card

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile
import ua.com.wl.utils.CurrencyFormatter

internal class CardContentRecompose(
    private val modifier: Modifier,
    private val barcodeFormat: Configurator.BarcodeFormat,
    private val isShowBarcodeCode: Boolean,
    private val isStaticBarcode: Boolean,
    private val profile: Profile?,
    private val appPreferences: AppPreferences,
    private val currencyFormatter: CurrencyFormatter,
    private val backgroundContent: @Composable BoxScope.() -> Unit,
    private val openBarcodeDialog: () -> Unit
) {
    @Composable
    operator fun invoke() {
        CardContent(
            modifier = modifier,
            format = barcodeFormat,
            showBarcodeValue = isShowBarcodeCode,
            isStaticBarcode = isStaticBarcode,
            profile = profile,
            preferences = appPreferences,
            formatter = currencyFormatter,
            extraContent = backgroundContent,
            onExpandClick = openBarcodeDialog
        )
    }
}
