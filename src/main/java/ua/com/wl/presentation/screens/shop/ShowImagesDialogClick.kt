/*
 * Click handler that opens the images dialog by setting the shared dialog state, but only when the
 * image list is not empty.
 */
package ua.com.wl.presentation.screens.shop

import androidx.compose.runtime.MutableState
import ua.com.wl.analytics.Analytics

internal class ShowImagesDialogClick(
    private val analytics: Analytics,
    private val images: MutableState<List<String>>,
    private val showImagesDialog: MutableState<Boolean>,
) {
    operator fun invoke() {
        if (images.value.isNotEmpty()) {
            showImagesDialog.value = true
        }

        // The images-opened event is logged on every click, even when the list is empty and no
        // dialog opens.
        analytics.logImagesOpened()
    }
}
