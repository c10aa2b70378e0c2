package com.zalnerix.common.entities.api.onboarding

/**
 * Books an induction appointment with a staff member at a date, for an onboarding task or the
 * member's group task.
 */
data class BookAppointmentRequest(
    val idMemberGroupTask: Int,
    val idOnBoardingTask: Int,
    val idStaff: Int,
    val date: String
)
