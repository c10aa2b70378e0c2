package com.zalnerix.common.entities.uimodel.workout

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/**
 * A series done in an earlier session: when it was completed, its volume and intensity values and
 * their units.
 */
data class HistoricalSerie(
    val volumeValue: String = "",
    val intensityValue: String = "",
    val dateCompleted: String = "",
    val volumeType: WorkoutVolumenType = WorkoutVolumenType.REPETITIONS,
    val intensityType: WorkoutIntensityType = WorkoutIntensityType.KILOGRAMS
)
