package com.zalnerix.common.entities.api.training

/**
 * The exercises to remove from a routine session.
 */
data class DeleteExerciseList(
    val exercises: List<DeleteExercise>
)
