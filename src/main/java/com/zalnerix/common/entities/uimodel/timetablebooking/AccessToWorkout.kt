package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * Access to workout.
 */
class AccessToWorkout
