/*
 * Turns booking side effects into dialogs on the fragment; any other state is ignored. A REJECTING
 * effect swaps any open dialog for a loading dialog. A Rejected effect closes that dialog, and on
 * failure it opens an error dialog with a close button. The fragment's dialog field is the shared
 * slot, and every branch dismisses the old dialog first.
 */
package ua.com.wl.presentation.screens.bookings.booking

import io.uployal.express.R
import ua.com.wl.dlp.utils.getErrorMessage
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.utils.showLoadingDialog
import ua.com.wl.utils.showMaterialDialog

internal class BookingStateObserver(
    private val fragment: BookingFragment
) : (UiState<Unit>) -> Unit {

    override fun invoke(state: UiState<Unit>) {

        if (state is UiState.SideEffectState) {
            val sideEffect = state.sideEffect

            if (sideEffect is BookingUiState.REJECTING) {

                // Dismissing before overwriting the reference prevents an earlier dialog from
                // staying on screen with nothing left to close it.
                fragment.dialog?.dismiss()
                val context = fragment.requireContext()

                fragment.dialog = showLoadingDialog(context)
            } else if (sideEffect is BookingUiState.Rejected) {

                if (sideEffect.isSuccess)
                    fragment.dialog?.dismiss()
                else {
                    fragment.dialog?.dismiss()
                    val context = fragment.requireContext()
                    val title = fragment.getString(R.string.API_ERROR)
                    // The error carried by the Rejected effect is turned into readable text for
                    // the dialog body.
                    val errorMessage = context.getErrorMessage(error = sideEffect.error)
                    val close = fragment.getString(R.string.CLOSE)

                    fragment.dialog = showMaterialDialog(
                        context,
                        title, errorMessage,
                        positiveMessage = close,
                        onPositiveButtonClick = {}
                    )

                }
            }
        }
    }
}
