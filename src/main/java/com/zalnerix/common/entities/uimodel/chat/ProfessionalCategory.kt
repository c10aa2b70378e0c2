package com.zalnerix.common.entities.uimodel.chat

import com.zalnerix.common.entities.api.booking.Staff

/**
 * Professional category.
 */
data class ProfessionalCategory(
    val staff: Staff? = null,
    val name: String = "",
    val urlImage: String = ""
)
