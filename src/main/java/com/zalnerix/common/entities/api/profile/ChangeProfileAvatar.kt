package com.zalnerix.common.entities.api.profile

/**
 * The new avatar of the member, as the path of the uploaded image.
 */
data class ChangeProfileAvatar(
    val urlAvatar: String
)
