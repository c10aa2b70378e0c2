package com.zalnerix.common.entities.uimodel.workout

/**
 * Workout favorite config: whether the member marks the workout a favourite.
 */
data class WorkoutFavoriteConfig(val isFavorite: Boolean)
