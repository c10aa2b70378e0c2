package com.zalnerix.common.entities.uimodel.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A category of professionals (trainers, nutritionists...) and its staff.
 */
@Parcelize
data class ProfessionalCategory(
    val name: String = "",
    val urlImage: String? = null,
    val staff: ArrayList<ProfessionalForNewChat> = ArrayList()
) : Parcelable
