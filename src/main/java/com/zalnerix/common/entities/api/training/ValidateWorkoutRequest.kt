package com.zalnerix.common.entities.api.training

/**
 * Validate workout request as the server sends it.
 */
class ValidateWorkoutRequest
