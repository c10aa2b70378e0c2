package com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Activity filter type.
 */
@Parcelize
data class ActivityFilterType(
    val idActivity: Int = 0,
    val idGroupActivity: Int = 0,
    val name: String = ""
) : Parcelable
