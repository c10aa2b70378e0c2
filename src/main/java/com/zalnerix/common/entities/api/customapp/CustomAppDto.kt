package com.zalnerix.common.entities.api.customapp

/**
 * Custom app dto as the server sends it.
 */
data class CustomAppDto(
    val appearance: String = "",
    val start: String = "",
    val memberPermissions: CustomMemberPermission? = null
)
