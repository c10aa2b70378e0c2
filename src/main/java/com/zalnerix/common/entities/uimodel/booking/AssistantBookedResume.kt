package com.zalnerix.common.entities.uimodel.booking

/**
 * A member booked in the same class, as the class summary shows them: image or nickname.
 */
data class AssistantBookedResume(
    val nickname: String? = null,
    val urlImage: String? = null
)
