package com.zalnerix.common.entities.api.training.addreplace

/**
 * Add exercise.
 */
class AddExercise
