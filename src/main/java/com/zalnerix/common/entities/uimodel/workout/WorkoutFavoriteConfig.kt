package com.zalnerix.common.entities.uimodel.workout

/**
 * Workout favorite config.
 */
class WorkoutFavoriteConfig
