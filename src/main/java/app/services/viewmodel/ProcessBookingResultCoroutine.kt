/*
 * Turns the result of a book or cancel request into the next UI step. Success reloads the day's
 * slots. A failure picks one event from the booking error: explicit response codes are checked
 * first, then the action fee and credit fields, and a generic error comes last.
 */
package app.services.viewmodel

import com.zalnerix.common.entities.api.signalr.BookingException
import com.zalnerix.common.entities.uimodel.services.BookResponseTypes
import data.Result
import app.services.viewmodel.BookServiceViewModel.DetailServiceUiEvent

internal fun BookServiceViewModel.processAfterBookOrCancelRequest(result: Result<Any?>) {
    if (result is Result.Success) {
        // A null date keeps the selected day and the picked professionals.
        getSlotsInDaySelected(date = null)
    } else if (result is Result.Failure) {
        // A failure without an error yields a generic error event.
        val bookingException = result.error as BookingException?
        mutableEventState.value = when {
            bookingException == null -> {
                DetailServiceUiEvent(responseError = true)
            }

            // Codes are matched in order, so the first code that matches decides the event even if
            // action fields are also set.
            bookingException.code == BookResponseTypes.BLOCKED_RESERVE.id -> {
                DetailServiceUiEvent(
                    showNoWay = true,
                    responseErrorMessage = bookingException.message,
                )
            }

            // This branch passes the pending slot and the service id but no message.
            bookingException.code == BookResponseTypes.SUBSCRIBE_OR_BUY_PACK.id -> {
                DetailServiceUiEvent(
                    slotService = selectedSlot,
                    showSubOrBuyCreditsPack = Pair(true, serviceId),
                )
            }

            bookingException.code == BookResponseTypes.SUBSCRIBE.id -> {
                DetailServiceUiEvent(
                    showSubscription = Pair(true, serviceId),
                    responseErrorMessage = bookingException.message,
                )
            }

            bookingException.code == BookResponseTypes.INSUFFICIENT_CREDITS.id -> {
                DetailServiceUiEvent(
                    showInsufficientCredits = true,
                    responseErrorMessage = bookingException.message,
                )
            }

            // When both fee and credits are set, the user gets the same subscribe-or-buy choice as
            // for the explicit code, this time with the message.
            bookingException.actionFee != null && bookingException.actionCredits != null -> {
                DetailServiceUiEvent(
                    slotService = selectedSlot,
                    showSubOrBuyCreditsPack = Pair(true, serviceId),
                    responseErrorMessage = bookingException.message,
                )
            }

            // When only credits are set, the user is told there are too few credits.
            bookingException.actionCredits != null -> {
                DetailServiceUiEvent(
                    showInsufficientCredits = true,
                    responseErrorMessage = bookingException.message,
                )
            }

            // When only a fee is set, the user is offered a subscription.
            bookingException.actionFee != null -> {
                DetailServiceUiEvent(
                    showSubscription = Pair(true, serviceId),
                    responseErrorMessage = bookingException.message,
                )
            }

            else -> {
                // Any other code with neither action field shows the exception's message as a
                // plain error.
                DetailServiceUiEvent(
                    responseError = true,
                    responseErrorMessage = bookingException.message,
                )
            }
        }
    }
}
