package com.zalnerix.common.entities.uimodel.workout.workoutlist

import kotlinx.parcelize.Parcelize

/**
 * One series of an exercise: its volume, intensity and effort, each a value and its unit type.
 */
@Parcelize
data class WorkoutSeries(
    val index: Int = 0,
    val numberSerie: Int = 0,
    val idWorkoutExercise: Int = 0,
    val volumenValue: String? = null,
    val volumenType: WorkoutVolumenType? = null,
    val intensityValue: String? = null,
    val intensityType: WorkoutIntensityType? = null,
    val effortValue: String? = null,
    val effortType: WorkoutEffortType? = null
) : android.os.Parcelable
