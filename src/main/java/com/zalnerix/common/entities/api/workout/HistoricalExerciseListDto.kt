package com.zalnerix.common.entities.api.workout

import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/**
 * Historical exercise list dto as the server sends it: the exercise's done series, each with its
 * completion date and the server's unit ids.
 */
class HistoricalExerciseListDto : ArrayList<HistoricalSerieDto>()

data class HistoricalSerieDto(
    val dateCompleted: String = "",
    val volumeValue: String = "",
    val idVolumeType: Int = 0,
    val intensityValue: String = "",
    val idIntensityType: Int = 0
)

/** Unit ids the app does not know fall back to the first unit of each type. */
fun HistoricalSerieDto.toHistoricalSerie(): HistoricalSerie = HistoricalSerie(
    volumeValue = volumeValue,
    intensityValue = intensityValue,
    dateCompleted = dateCompleted,
    volumeType = WorkoutVolumenType.entries.firstOrNull { it.idWorkoutVolumenType == idVolumeType }
        ?: WorkoutVolumenType.REPETITIONS,
    intensityType = WorkoutIntensityType.entries.firstOrNull { it.idWorkoutIntensityType == idIntensityType }
        ?: WorkoutIntensityType.KILOGRAMS
)
