/*
 * Sends one booking request for a shop with the bonus count read from bookingBonusesCount at call
 * time. It posts Loading first, then routes a success to CreateBookingCreated and a failure to
 * CreateBookingFailure, and an empty result to both CreateBookingIdle and CreateBookingEmpty.
 */
package ua.com.wl.presentation.screens.bookings.book

import ua.com.wl.core.extensions.lifecycle.postUiState
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams
import ua.com.wl.presentation.screens.UiState

internal class CreateBookingResultCoroutine(
    private val vm: BookFragmentVM,
    private val bookingParams: BookingParams,
    private val shopId: Long
) {
    suspend fun run() {
        vm.uiStateData.postUiState(UiState.Loading(false))
        vm.bookingRepository.createBooking(shopId, bookingParams, vm.bookingBonusesCount.toInt()).onEmpty(CreateBookingIdle(vm)).onSuccess(
            CreateBookingCreated(vm)
        ).onFailure(CreateBookingFailure(vm)).onEmpty(CreateBookingEmpty(vm))
    }
}
