package com.zalnerix.common.entities.uimodel.workout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Filter config data: the objectives the list's routines have, and the filters chosen so far.
 */
@Parcelize
data class FilterConfigData(
    val listOfRoutines: List<FitnessObjective> = emptyList(),
    val filtersSelected: @RawValue FiltersSelected? = null,
) : Parcelable {
    /** The chosen filters, none when nothing was chosen yet. */
    val filterSelected: FiltersSelected get() = filtersSelected ?: FiltersSelected()
}
