/*
 * Checks the shop's stored booking draft and, if it passes, starts the booking request. The bonus
 * check runs first and the date-time check second; either failure shows a warning through
 * CreateBookingShowWarning and stops. Nothing happens when there is no shop or no draft.
 */
package ua.com.wl.presentation.screens.bookings.book

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.utils.compareDates
import ua.com.wl.utils.currentDateTime
import io.uployal.express.R

internal class CreateBookingCoroutine(
    private val vm: BookFragmentVM
) {
    suspend fun run() {
        val shop = vm.fetchShop()
        val context = vm.requireContext()
        val showWarningAction = CreateBookingShowWarning(vm)
        val createAction: (Long, BookingParams) -> Unit = { shopId, bookingParams ->
            vm.viewModelScope.launch {
                CreateBookingResultCoroutine(vm, bookingParams, shopId).run()
            }
        }
        shop?.bookingParams?.also { bookingParams ->
            bookingParams.bonuses?.let { userBonuses ->
                if (vm.bookingBonusesCount.toInt() > userBonuses) {
                    // Spending more bonuses than the stored balance is refused, e.g. 150 typed
                    // against a balance of 100; a null balance skips this check.
                    showWarningAction(
                        context.getString(R.string.WARNING),
                        context.getString(R.string.WRONG_BONUSES_MESSAGE)
                    )
                    return
                }
            }
            val checkDateTime = bookingParams.date + " " + bookingParams.time
            val currentDateTime = currentDateTime("yyyy-MM-dd HH:mm", null)
            val dateResult = compareDates(
                format = "yyyy-MM-dd HH:mm",
                checkDate = checkDateTime,
                currentDate = currentDateTime
            )

            // If compareDates reports an error, neither a warning nor a booking follows.
            if (!dateResult.error()) {
                if (dateResult.before()) {
                    showWarningAction(
                        context.getString(R.string.WARNING),
                        context.getString(R.string.WRONG_RESERVATION_TIME_MESSAGE)
                    )
                } else {
                    // Launched separately, so run returns without waiting for the request.
                    createAction(shop.id, bookingParams)
                }
            }
        }
    }
}
