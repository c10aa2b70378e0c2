package com.zalnerix.common.entities.uimodel.icebreaker

/**
 * Member public profile.
 */
data class MemberPublicProfile(
    val id: Int = 0,
    val isPublicProfile: Boolean = false,
    val avatar: String = "",
    val publicName: String = "",
    val isUserLogin: Boolean = false
)
