package com.zalnerix.common.entities.uimodel.timetablebooking

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Booking action.
 */
@Parcelize
data class BookingAction(
    val type: BookingActionType? = null,
    val color: String = "",
    val idType: Int = 0,
    val date: String = "",
    val url: String = "",
    val idMemberGroupTask: Int? = null,
    val idTask: Int = 0,
    val idStaffAssignTask: Int? = null,
    val duration: Int = 0,
    val name: String = "",
    val idService: Int? = null,
    val idScheduleService: Int? = null,
    val urlPhoto: String? = null,
    val description: String? = null,
    /** Who holds the session (a scheduled video call's professional). */
    val staff: String? = null
) : Parcelable
