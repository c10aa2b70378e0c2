package com.zalnerix.common.entities.api.training

/**
 * Booked activity.
 */
data class BookedActivity(
    val activityPhoto: String = "",
    val activityName: String = "",
    val dateProgram: String = "",
    val timeStart: String = "",
    val duration: Int = 0
)
