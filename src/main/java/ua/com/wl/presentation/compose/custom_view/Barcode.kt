/*
 * Turns a string into a black-on-white barcode bitmap and shows it at a fixed size. The Dp size is
 * first converted to pixels. The encode and the pixel fill then run inside remember, so they
 * repeat only when the format, the value or the pixel size changes. Any exception on the way,
 * including one from the CODE-128 retry, leaves a null bitmap, and the composable returns without
 * drawing.
 */
package ua.com.wl.presentation.compose.custom_view

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import ua.com.wl.data.properties.Configurator

/** The value's QR, EAN-13 or CODE-128 image, width by height; nothing for a value that can't be encoded. */
@Composable
fun Barcode(modifier: Modifier, format: Configurator.BarcodeFormat, value: String?, width: Dp, height: Dp) {
    val (w, h) = with(LocalDensity.current) { width.roundToPx() to height.roundToPx() }
    val bitmap = remember(format, value, w, h) {
        runCatching {
            val zxingFormat = when (format) {
                Configurator.BarcodeFormat.QR -> BarcodeFormat.QR_CODE
                Configurator.BarcodeFormat.EAN13 -> BarcodeFormat.EAN_13
                Configurator.BarcodeFormat.CODE128 -> BarcodeFormat.CODE_128
            }
            val hints = mapOf(EncodeHintType.MARGIN to 0)
            // A card number whose check digit isn't EAN-13's is drawn as CODE-128, as shorter ones are.
            val matrix = runCatching { MultiFormatWriter().encode(value, zxingFormat, w, h, hints) }
                .getOrElse { MultiFormatWriter().encode(value, BarcodeFormat.CODE_128, w, h, hints) }
            // Pixels run row by row: index it maps to column it % w and row it / w, so with w = 3
            // index 4 is column 1, row 1. A set module becomes opaque black and any other module
            // opaque white.
            val pixels = IntArray(w * h) { if (matrix[it % w, it / w]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt() }
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).asImageBitmap()
        }.getOrNull()
    } ?: return
    Image(bitmap, contentDescription = value, modifier = modifier.size(width, height))
}
