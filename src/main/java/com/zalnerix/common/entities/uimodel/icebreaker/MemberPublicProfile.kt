package com.zalnerix.common.entities.uimodel.icebreaker

import com.zalnerix.common.entities.api.booking.AvatarImage

/**
 * A member's public profile (icebreaker): the public name, social links and avatar shown to
 * other members, when isPublicProfile.
 */
data class MemberPublicProfile(
    val id: String? = null,
    val publicName: String? = null,
    val instagram: String? = null,
    val tiktok: String? = null,
    val avatar: AvatarImage? = null,
    val isPublicProfile: Boolean = false,
    val isUserLogin: Boolean = false
)
