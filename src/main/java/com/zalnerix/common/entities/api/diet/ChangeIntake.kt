package com.zalnerix.common.entities.api.diet

/**
 * Change intake.
 */
class ChangeIntake
