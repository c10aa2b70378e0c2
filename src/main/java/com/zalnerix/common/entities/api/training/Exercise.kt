package com.zalnerix.common.entities.api.training

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An exercise, activity or sport of a training session. idTypeWorkout tells which (5..7
 * exercises, 13 sport); execution is its prescription text and colorExecution the colour it is
 * shown with.
 */
@Parcelize
data class Exercise(
    val idExerciseDetail: Int = 0,
    val idWorkoutHeader: Int = 0,
    val idPartWorkout: Int = 0,
    val idTypeWorkout: Int = 0,
    val idSport: Int = 0,
    val exercise: String = "",
    val exerciseDescription: String = "",
    var execution: String? = null,
    val colorExecution: String = "",
    val idGroupMuscle: Int = 0,
    val groupMuscle: String = "",
    val groupMuscleSet: String = "",
    val urlExercise: String = "",
    val urlExerciseImageAlternative: String = "",
    val urlExerciseImageSecondaryAlternative: String = "",
    val observations: String? = null,
    val circuitLaps: String = "",
    val isCircuit: Boolean = false,
    var isCompleted: Boolean = false,
    var dateValidation: String? = null,
    var dateCancelation: String? = null,
    val numberWeek: Int = 0,
    val numberDay: Int = 0,
    val distance: Int = 0,
    val timeDuration: Int = 0,
    // A logged exercise: when it was done, its values, and the machine it was done on (platform:
    // the machine vendor's integration id)
    val dateCompleted: String? = null,
    val numberSerie: Int = 0,
    val numberRepetition: Int = 0,
    val weight: Double = 0.0,
    val weightKg: Double = 0.0,
    val timeRestSeconds: Int = 0,
    val platform: Int = 0,
    val roomMachineInfo: List<RoomMachineInfo>? = null,
    // The circuit (super-series) the exercise belongs to; adjacent exercises of one circuit are drawn joined
    val idCircuit: Int = 0,
    // The catalog exercise it is (its history gathers the sessions of the same one)
    val idExercise: Int = 0,
    // A template exercise's prescribed heart rate and rhythm, copied into each of its series
    val heartRate: Int = 0,
    val rhythm: String? = null
) : Parcelable

/** A machine of the center's room an exercise was done on. */
@Parcelize
data class RoomMachineInfo(val machineName: String? = null) : Parcelable
