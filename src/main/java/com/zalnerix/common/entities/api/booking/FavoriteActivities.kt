package com.zalnerix.common.entities.api.booking

/**
 * The member's favourite activities as the server sends them.
 */
class FavoriteActivities : ArrayList<FavoriteActivity>()

/**
 * One favourite: its own id and the activity it marks.
 */
data class FavoriteActivity(
    val id: Int = 0,
    val idActivity: Int = 0
)
