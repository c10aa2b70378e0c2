package com.zalnerix.common.entities.api.workout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Workout data dto as the server sends it.
 */
@Parcelize
data class WorkoutDataDto(
    val detail: @RawValue List<WorkoutBlockDetail> = emptyList(),
    val name: String = ""
) : Parcelable
