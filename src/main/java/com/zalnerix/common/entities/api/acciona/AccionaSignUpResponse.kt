package com.zalnerix.common.entities.api.acciona

/**
 * Acciona sign up response as the server sends it: the new member.
 */
data class AccionaSignUpResponse(
    val idUser: Int = 0
)
