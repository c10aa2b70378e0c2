package com.zalnerix.common.entities.api.training.addreplace

/**
 * The exercise [idExerciseDetail] of a session replaced by [element] (a class, sport or exercise).
 */
data class ReplaceExercise(
    val idExerciseDetail: Int = 0,
    val element: AddExercise = AddExercise()
)
