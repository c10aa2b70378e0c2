/*
 * Serves as both the button and the close action of the booking-success dialog: it logs an
 * analytics event, then steps back from the booking screen.
 */
package com.zalnerix.bravevan.ui.fragments

import com.google.firebase.analytics.FirebaseAnalytics
import app.dialog.ResultScreenFragment

class ScheduleMeetingConfirmListener(private val fragment: InductionBookingDetailFragment)  : ResultScreenFragment.ActionCallback {
    override fun run() {
        FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_ScheduleMeeting", null)
        fragment.activity?.onBackPressed()
    }
}
