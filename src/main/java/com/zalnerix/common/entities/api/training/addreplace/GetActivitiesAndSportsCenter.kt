package com.zalnerix.common.entities.api.training.addreplace

/**
 * Get activities and sports center.
 */
data class GetActivitiesAndSportsCenter(
    val sports: List<Sport> = emptyList(),
    val activities: List<Activity> = emptyList()
)
