package com.zalnerix.common.entities.api.workout.createworkout

/**
 * Finish workout in create workout.
 */
class FinishWorkoutInCreateWorkout
