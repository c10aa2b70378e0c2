package com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Filter type selected.
 */
@Parcelize
data class FilterTypeSelected(
    val groupInSelected: List<Int> = emptyList(),
    val activityIdSelected: List<Int> = emptyList()
) : Parcelable
