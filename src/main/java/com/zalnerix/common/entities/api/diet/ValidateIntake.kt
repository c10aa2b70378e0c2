package com.zalnerix.common.entities.api.diet

/**
 * Validate intake.
 */
class ValidateIntake
