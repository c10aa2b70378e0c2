package com.zalnerix.common.entities.api.workout.selfassigned

/**
 * Self assigned workout list.
 */
class SelfAssignedWorkoutList
