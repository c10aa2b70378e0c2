/*
 * Converts a professional category from the chat server into its UI model, turning null names and
 * staff lists into empty ones.
 */
package com.zalnerix.common.entities.api.chat

import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat

/**
 * A professional category as the chat server sends it.
 */
data class ProfessionalCategoryDto(
    val name: String? = null,
    val urlImage: String? = null,
    val staff: List<ProfessionalDto>? = null
)

data class ProfessionalDto(
    val idUser: Int = 0,
    val idCenter: Int = 0,
    val name: String? = null,
    val urlPhoto: String? = null
)

/**
 * Each staff member keeps its user, center and photo; a null staff list gives an empty ArrayList,
 * never null.
 */
fun ProfessionalCategoryDto.toProfessionalCategory() = ProfessionalCategory(
    name = name.orEmpty(),
    urlImage = urlImage,
    staff = ArrayList(staff.orEmpty().map { ProfessionalForNewChat(it.idUser, it.idCenter, it.name.orEmpty(), it.urlPhoto) })
)
