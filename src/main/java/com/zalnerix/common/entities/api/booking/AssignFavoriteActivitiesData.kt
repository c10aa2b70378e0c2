package com.zalnerix.common.entities.api.booking

/**
 * The favourite the server made: its id and the activity it marks.
 */
data class AssignFavoriteActivitiesData(
    val id: Int = 0,
    val idActivity: Int = 0
)
