package com.zalnerix.common.entities.api.training

/**
 * Cancel workout.
 */
class CancelWorkout
