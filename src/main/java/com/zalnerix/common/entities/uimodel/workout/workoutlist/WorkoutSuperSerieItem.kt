package com.zalnerix.common.entities.uimodel.workout.workoutlist

import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Workout super serie item.
 */
@Parcelize
data class WorkoutSuperSerieItem(
    val exercises: @RawValue List<Exercise> = emptyList()
) : Parcelable
