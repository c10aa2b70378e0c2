package com.zalnerix.common.entities.api.workout

/**
 * Response workout id.
 */
class ResponseWorkoutId
