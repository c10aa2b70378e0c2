package com.zalnerix.common.entities.api.icebreaker

import com.zalnerix.common.entities.api.BasicImage

/**
 * Icebreaker dto as the server sends it.
 */
data class IcebreakerDto(
    val avatar: BasicImage? = null,
    val instagram: String? = null,
    val showMyPublicProfile: Boolean = false,
    val publicName: String = "",
    val tiktok: String? = null
) {
    /** Whether the member shows the profile to the others (read by the profile editor). */
    val isVisiblePublicProfile: Boolean get() = showMyPublicProfile
}
