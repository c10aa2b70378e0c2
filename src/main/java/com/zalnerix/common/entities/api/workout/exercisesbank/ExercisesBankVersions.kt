package com.zalnerix.common.entities.api.workout.exercisesbank

/**
 * Exercises bank versions.
 */
class ExercisesBankVersions
