package com.zalnerix.common.entities.api.profile

/**
 * Response avatar.
 */
class ResponseAvatar(
    val value: String = ""
)
