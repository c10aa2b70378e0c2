package com.zalnerix.common.entities.api.training.addreplace

/**
 * Replace exercise.
 */
class ReplaceExercise
