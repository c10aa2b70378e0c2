package com.zalnerix.common.entities.api.workout.selfassigned

/**
 * Edit my workout request as the server sends it.
 */
class EditMyWorkoutRequest
