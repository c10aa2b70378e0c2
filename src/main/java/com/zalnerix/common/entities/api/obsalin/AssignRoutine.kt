package com.zalnerix.common.entities.api.obsalin

/**
 * Assign routine: the template the member takes as their routine.
 */
data class AssignRoutine(val idWorkoutHeader: Int = 0)
