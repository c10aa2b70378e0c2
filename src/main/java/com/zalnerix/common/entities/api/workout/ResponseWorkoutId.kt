package com.zalnerix.common.entities.api.workout

/**
 * Response workout id: the id of the workout the server just created (assigned or finished).
 */
data class ResponseWorkoutId(
    val id: String = ""
)
