package com.zalnerix.common.entities.uimodel.workout

/**
 * Workout type.
 */
class WorkoutType
