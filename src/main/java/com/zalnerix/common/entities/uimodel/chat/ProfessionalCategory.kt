package com.zalnerix.common.entities.uimodel.chat

import kotlinx.parcelize.RawValue
import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import com.zalnerix.common.entities.api.booking.Staff

/**
 * Professional category.
 */
@Parcelize
data class ProfessionalCategory(
    val staff: @RawValue Staff? = null,
    val name: String = "",
    val urlImage: String = ""
) : Parcelable
