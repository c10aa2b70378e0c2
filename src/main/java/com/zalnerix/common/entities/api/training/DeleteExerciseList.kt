package com.zalnerix.common.entities.api.training

/**
 * Delete exercise list.
 */
class DeleteExerciseList
