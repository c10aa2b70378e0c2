package com.zalnerix.common.entities.uimodel.workout

/**
 * Self assigned list data.
 */
data class SelfAssignedListData(
    val workouts: List<SelfAssignedWorkout> = emptyList(),
    val routines: List<SelfAssignedRoutine> = emptyList(),
    val programs: List<SelfAssignedProgram> = emptyList(),
    val myWorkouts: List<SelfAssignedWorkout> = emptyList(),
    val myPrograms: List<SelfAssignedProgram> = emptyList()
)
