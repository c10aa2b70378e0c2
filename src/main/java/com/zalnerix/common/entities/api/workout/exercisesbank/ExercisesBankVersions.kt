package com.zalnerix.common.entities.api.workout.exercisesbank

/**
 * Exercises bank versions: the bank's version and the exercises it holds that match the request.
 */
class ExercisesBankVersions(
    val version: Int = 0,
    val exercises: List<ExerciseBankItem> = emptyList()
)
