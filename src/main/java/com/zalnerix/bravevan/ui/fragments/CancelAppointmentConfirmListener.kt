/*
 * Runs when the user confirms the cancel warning. It swaps the booking list for the progress bar
 * and asks the view model to cancel. A staff-assignment id on bookingAction selects
 * cancelStaffAssignAction; without one, the selected slot goes to cancelBookingAction, with a
 * missing idTask sent as 0.
 */
package com.zalnerix.bravevan.ui.fragments

import android.view.View
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import app.dialog.ResultScreenFragment

class CancelAppointmentConfirmListener(private val fragment: InductionBookingDetailFragment,private val data: BookingData) : ResultScreenFragment.ActionCallback {
    override fun run() {
        with(fragment) {
            binding.rvBookingDetailList.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            bookingAction.idStaffAssignTask?.let {
                viewModel.cancelStaffAssignAction(bookingAction.idTask
                        ?: 0,
                        bookingAction.idStaffAssignTask ?: 0)
            } ?: run {
                viewModel.cancelBookingAction(bookingAction.idTask ?: 0, data)
            }
        }
    }
}
