package com.zalnerix.common.entities.uimodel.workout.workoutlist

/**
 * Workout block item.
 */
class WorkoutBlockItem
