package com.zalnerix.common.entities.api.settings

/**
 * User invited corporate data.
 */
data class UserInvitedCorporateData(
    val name: String = "",
    val lastName: String = "",
    val creationDate: String = "",
    val photoUrl: String = ""
)
