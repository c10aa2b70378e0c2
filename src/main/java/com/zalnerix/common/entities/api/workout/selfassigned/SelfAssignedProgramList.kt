package com.zalnerix.common.entities.api.workout.selfassigned

/**
 * Self assigned program list.
 */
class SelfAssignedProgramList
