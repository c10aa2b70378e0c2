/*
 * Routes a tap on a booking slot coming from the fragment's list adapter. When the screen's action
 * is CANCEL_APPOINTMENT, it first shows a yes/no warning dialog whose yes button hands the slot to
 * CancelAppointmentConfirmListener. For any other action type it books the slot at once through
 * the view model. Both paths work on the hosting fragment's binding, view model and bookingAction.
 */
package com.zalnerix.bravevan.ui.fragments

import android.view.View
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import timetable.booking.listener.BookingSelectionListener
import app.dialog.ResultScreenFragment

class BookingDetailActionListener(private val fragment: InductionBookingDetailFragment) : BookingSelectionListener {

    override fun onBookingSelected(data: BookingData) {
        with(fragment) {
            if (bookingAction.type == BookingActionType.CANCEL_APPOINTMENT) {
                ResultData().apply {
                    title = getString(R.string.txt_warning)
                    subtitle = getString(R.string.txt_question_cancel_appointment)
                    text1 = getString(R.string.txt_cancel_appointment_explanation)
                    type = TypeResultScreen.DOUBLE_BUTTON_TEXT
                    level = LevelResultScreen.WARNING
                    textButton1 = getString(R.string.btn_txt_yes)
                    textButton2 = getString(R.string.btn_txt_no)
                    // Only the yes button gets a callback, so no cancellation starts from the no
                    // button.
                    listener1 = CancelAppointmentConfirmListener(this@BookingDetailActionListener.fragment, data)
                }.also {
                    ResultScreenFragment().apply { resultData = it }
                        .show(parentFragmentManager, "")
                }
            } else {
                // The list is hidden and the spinner shown before the request; the fragment's
                // observers react when the view model posts its reply.
                binding.rvBookingDetailList.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                viewModel.bookAppointmentAction(bookingAction, data)
            }
        }
    }

}
