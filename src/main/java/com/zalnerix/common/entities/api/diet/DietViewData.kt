package com.zalnerix.common.entities.api.diet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Diet view data.
 */
@Parcelize
data class DietViewData(
    val isError: Boolean = false,
    val isFollowedDiet: Boolean = false,
    val position: Int = 0,
    val dayOfWeek: String = "",
    val controlledDiet: Boolean = false,
    val canCreate: Boolean = false,
    val isAutomaticDiet: Boolean = false,
    val generateDietAvailable: Boolean = false,
    val requestLOPD: Boolean = false,
    val menuDiet: String = ""
) : Parcelable
