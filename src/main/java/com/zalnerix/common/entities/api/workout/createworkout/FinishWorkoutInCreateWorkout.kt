package com.zalnerix.common.entities.api.workout.createworkout

/**
 * Finish workout in create workout: the member's rating of it and a note, when given.
 */
class FinishWorkoutInCreateWorkout(val rating: Int? = null, val note: String? = null)
