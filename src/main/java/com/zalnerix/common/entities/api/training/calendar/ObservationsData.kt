package com.zalnerix.common.entities.api.training.calendar

/**
 * The member's note on a logged exercise.
 */
data class ObservationsData(
    val observation: String? = null
)
