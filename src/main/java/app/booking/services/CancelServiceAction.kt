/*
 * Runs as the pull-to-refresh callback: it raises the cancelling flag, asks the view model to
 * reload the booking's external activity data, then lowers the flag once that call returns.
 */
package app.booking.services

import com.zalnerix.common.entities.api.home.DiaryActivityActions
import androidx.compose.runtime.MutableState
import app.booking.nav.NavDetailsServicesActivityArgs
import app.services.viewmodel.DetailsServiceViewModel

class CancelServiceAction(
    val viewModel: DetailsServiceViewModel,
    val booking: NavDetailsServicesActivityArgs,
    val isCancelling: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        isCancelling.value = true
        // An unknown idType falls back to SERVICE, and a null idScheduleService is sent as an
        // empty id.
        val actionTypeBooking = DiaryActivityActions.getType(booking.bookingAction.idType) ?: DiaryActivityActions.SERVICE
        val idScheduleService = booking.bookingAction.idScheduleService?.toString() ?: ""
        viewModel.getExternalActivityData(idScheduleService, actionTypeBooking)
        isCancelling.value = false
    }
}
