package com.zalnerix.common.entities.api.icebreaker

/**
 * Icebreaker dto as the server sends it.
 */
data class IcebreakerDto(
    val avatar: String = "",
    val instagram: String? = null,
    val showMyPublicProfile: Boolean = false,
    val publicName: String = "",
    val tiktok: String? = null
)
