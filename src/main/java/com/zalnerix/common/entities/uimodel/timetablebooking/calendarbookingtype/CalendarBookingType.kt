package com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An activity group the timetable can be filtered by.
 */
@Parcelize
data class CalendarBookingType(
    val id: Int = 0,
    val name: String = ""
) : Parcelable
