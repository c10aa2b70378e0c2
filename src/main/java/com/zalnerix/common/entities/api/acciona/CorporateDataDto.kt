package com.zalnerix.common.entities.api.acciona

/**
 * Corporate data dto as the server sends it.
 */
data class CorporateDataDto(
    val isModuleActive: Boolean = false,
    val canInviteGuests: Boolean = false
)
