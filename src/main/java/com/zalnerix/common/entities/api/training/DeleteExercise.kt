package com.zalnerix.common.entities.api.training

/**
 * Delete exercise.
 */
class DeleteExercise
