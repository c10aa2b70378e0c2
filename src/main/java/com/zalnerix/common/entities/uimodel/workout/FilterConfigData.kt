package com.zalnerix.common.entities.uimodel.workout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Filter config data.
 */
@Parcelize
data class FilterConfigData(
    val listOfRoutines: @RawValue List<Any> = emptyList(),
    val filtersSelected: @RawValue FiltersSelected? = null,
    val filterSelected: String = ""
) : Parcelable
