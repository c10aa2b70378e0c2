package com.zalnerix.common.entities.uimodel.workout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Filters selected: the ids of the chosen tags, workout types (SelfAssignedWorkoutType ids) and
 * fitness objectives. Empty lists filter nothing.
 */
@Parcelize
data class FiltersSelected(
    val tags: List<String> = emptyList(),
    val workoutTypes: List<Int> = emptyList(),
    val objectives: List<Int> = emptyList()
) : Parcelable {
    fun isEmpty(): Boolean = tags.isEmpty() && workoutTypes.isEmpty() && objectives.isEmpty()

    fun isNotEmpty(): Boolean = !isEmpty()
}
