package com.zalnerix.common.entities.api.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Service into category dto as the server sends it.
 */
@Parcelize
data class ServiceIntoCategoryDto(
    val name: String = "",
    val description: String = "",
    val id: Int = 0,
    val urlImage: String? = null,
    val isPremium: Boolean = false
) : Parcelable
