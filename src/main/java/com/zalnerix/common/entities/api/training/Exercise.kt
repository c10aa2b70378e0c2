package com.zalnerix.common.entities.api.training

import com.zalnerix.common.entities.api.training.workout.Execution

/**
 * Exercise.
 */
data class Exercise(
    val exerciseDescription: String = "",
    val idGroupMuscle: Int = 0,
    val groupMuscleSet: String = "",
    val groupMuscle: String = "",
    val idTypeWorkout: Int = 0,
    val colorExecution: String = "",
    val execution: Execution? = null,
    val exercise: Exercise? = null,
    val urlExerciseImageSecondaryAlternative: String = "",
    val urlExerciseImageAlternative: String = "",
    val urlExercise: String = "",
    val clearStringExerciseForEdit: String = "",
    val circuitLaps: String = "",
    val isCircuit: Boolean = false,
    val isCompleted: Boolean = false,
    var dateValidation: String = "",
    var dateCancelation: String = "",
    val idExerciseDetail: Int = 0,
    val observations: List<Any> = emptyList(),
    val idSport: Int = 0,
    var completed: Boolean = false,
    val idWorkoutHeader: Int = 0,
    val idPartWorkout: Int = 0,
    val numberWeek: String = "",
    val numberDay: String = ""
)
