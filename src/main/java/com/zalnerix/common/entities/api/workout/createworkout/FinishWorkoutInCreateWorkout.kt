package com.zalnerix.common.entities.api.workout.createworkout

/**
 * Finish workout in create workout: the member's rating of it, a note and a photo (JPEG, Base64), when given.
 */
class FinishWorkoutInCreateWorkout(val rating: Int? = null, val note: String? = null, val base64photo: String? = null)
