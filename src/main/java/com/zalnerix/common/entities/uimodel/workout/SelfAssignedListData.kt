package com.zalnerix.common.entities.uimodel.workout

/**
 * The trainings the member can assign to themselves: the center's workouts, routines and
 * programs, and the member's own workouts and programs.
 */
data class SelfAssignedListData(
    val workouts: ArrayList<SelfAssignedWorkout> = ArrayList(),
    val routines: LinkedHashMap<FitnessObjective, ArrayList<SelfAssignedRoutine>> = LinkedHashMap(),
    val programs: ArrayList<SelfAssignedProgram> = ArrayList(),
    val myWorkouts: ArrayList<SelfAssignedWorkout> = ArrayList(),
    val myPrograms: ArrayList<SelfAssignedProgram> = ArrayList()
) {
    fun isEmpty(): Boolean = workouts.isEmpty() && routines.isEmpty() && programs.isEmpty() &&
        myWorkouts.isEmpty() && myPrograms.isEmpty()
}
