package com.zalnerix.common.entities.uimodel.workout

/**
 * Self assigned workout.
 */
class SelfAssignedWorkout
