package com.zalnerix.common.entities.uimodel.workout

/**
 * Workout validate config.
 */
class WorkoutValidateConfig
