package com.zalnerix.common.entities.api.workout.programs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Program item details dto as the server sends it.
 */
@Parcelize
data class ProgramItemDetailsDto(
    val id: String = "",
    val name: String = "",
    val status: Int = 0,
    val date: Long? = null,
    val duration: Long? = null,
    val distance: Double? = null,
    val distanceType: Int? = null,
    val idWorkout: String? = null
) : Parcelable
