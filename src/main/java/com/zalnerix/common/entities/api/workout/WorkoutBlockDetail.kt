package com.zalnerix.common.entities.api.workout

/**
 * Workout block detail.
 */
class WorkoutBlockDetail
