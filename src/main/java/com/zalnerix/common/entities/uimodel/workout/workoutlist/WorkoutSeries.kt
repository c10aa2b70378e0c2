package com.zalnerix.common.entities.uimodel.workout.workoutlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Workout series.
 */
@Parcelize
data class WorkoutSeries(
    val numberSerie: String = "",
    val idWorkoutExercise: Int = 0,
    val volumenValue: String = "",
    val volumenType: String = "",
    val intensityValue: String = "",
    val intensityType: String = "",
    val effortValue: String = "",
    val effortType: String = ""
) : Parcelable
