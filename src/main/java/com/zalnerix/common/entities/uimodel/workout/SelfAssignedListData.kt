package com.zalnerix.common.entities.uimodel.workout

/**
 * Self assigned list data.
 */
data class SelfAssignedListData(
    val workouts: List<Any> = emptyList(),
    val routines: List<Any> = emptyList(),
    val programs: String = "",
    val myWorkouts: List<Any> = emptyList(),
    val myPrograms: String = ""
)
