package com.zalnerix.common.entities.uimodel.timetablebooking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The class and the workout to open when the member validates access to a booked class.
 */
@Parcelize
data class AccessToWorkout(
    val idShedudle: Int = 0,
    val idWorkout: String? = null
) : Parcelable
