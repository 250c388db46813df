/*
 * Draws the barcode dialog body: a full-width card, 328 dp tall, in the modal colour resource with
 * 16 dp rounded corners. A white panel with 8 dp corners sits centred inside it, and the Barcode
 * composable is centred on that panel. The stored format, contents and size go straight to
 * Barcode, with the width and height floats read as dp.
 */
package ua.com.wl.presentation.screens.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.compose.custom_view.Barcode
import io.uployal.express.R

internal class BarcodeDialogContent(
    private val format: Configurator.BarcodeFormat,
    private val barcodeContents: String,
    private val barcodeWidth: Float,
    private val barcodeHeight: Float
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(328.dp)
            .background(
                colorResource(id = R.color.color_modal_primary),
                shape = RoundedCornerShape(16.dp)
            )) {
            // Padding comes before height and background, so the white panel is itself 264 dp tall
            // inside a 296 dp padded block. Centred in the 328 dp card, this leaves 32 dp of
            // coloured border above and below the panel and 16 dp at each side.
            Box(modifier = Modifier
                .align(Alignment.Center)
                .padding(16.dp)
                .fillMaxWidth()
                .height(264.dp)
                .background(Color.White, shape = RoundedCornerShape(8.dp))) {
                // The float sizes become dp directly; for example, 200f becomes 200.dp.
                Barcode(
                    modifier = Modifier.align(Alignment.Center),
                    format = format,
                    value = barcodeContents,
                    width = barcodeWidth.dp,
                    height = barcodeHeight.dp
                )
            }
        }
    }
}
