package com.zalnerix.common.entities.api.training

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Booked activity.
 */
@Parcelize
data class BookedActivity(
    val activityPhoto: String = "",
    val activityName: String = "",
    val dateProgram: String = "",
    val timeStart: String = "",
    val duration: Int = 0
) : Parcelable
