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
    var volumenValue: String? = null,
    var volumenType: WorkoutVolumenType? = null,
    var intensityValue: String? = null,
    var intensityType: WorkoutIntensityType? = null,
    var effortValue: String? = null,
    var effortType: WorkoutEffortType? = null
) : android.os.Parcelable
