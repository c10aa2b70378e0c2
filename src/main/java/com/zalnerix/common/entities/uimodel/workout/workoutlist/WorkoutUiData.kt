package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.toWorkoutBlockDetail

/**
 * Workout ui data.
 */
data class WorkoutUiData(
    val data: String = "",
    val urlImage: String = "",
    val name: String = "",
    val description: String = "",
    val details: List<WorkoutItem> = emptyList(),
    val isFavorite: Boolean = false,
    val isFinished: Boolean = false
)

/** The workout as the server and the screens take it: its exercises (a super serie's one by one), in order. */
fun WorkoutUiData.toWorkoutData(): WorkoutDataDto = WorkoutDataDto(
    detail = details.flatMap {
        when (it) {
            is WorkoutExerciseItem -> listOf(it.toWorkoutBlockDetail())
            is WorkoutSuperSerieItem -> it.exercises.map { exercise -> exercise.toWorkoutBlockDetail() }
            else -> emptyList()
        }
    },
    name = name,
    isFavorite = isFavorite,
    description = description,
    image = urlImage,
    isFinished = isFinished
)
