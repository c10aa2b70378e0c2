package com.zalnerix.common.entities.api.chat

import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat

/**
 * A category of professionals and its staff as the chat server sends it.
 */
data class ProfessionalCategoryDto(
    val name: String? = null,
    val urlImage: String? = null,
    val staff: List<ProfessionalForNewChat>? = null
)

fun ProfessionalCategoryDto.toProfessionalCategory(): ProfessionalCategory =
    ProfessionalCategory(name = name.orEmpty(), urlImage = urlImage, staff = ArrayList(staff.orEmpty()))
