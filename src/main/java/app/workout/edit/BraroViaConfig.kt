/*
 * Holds the state for a dialog that edits one serie of a workout exercise: whether the dialog is
 * shown, which exercise and serie number it is for, and optional volume, intensity and effort
 * values with their types.
 */
package app.workout.edit

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/**
 * With the defaults, the dialog is hidden and numberOfSerie is 1. idWorkoutExercise is nullable
 * but starts as an empty string, and each value and type pair starts as null.
 */
data class BraroViaConfig(
    val showDialog: Boolean = false,
    val idWorkoutExercise: String? = "",
    val numberOfSerie: Int = 1,
    val volumenValue: String? = null,
    val volumenType: WorkoutVolumenType? = null,
    val intensityValue: String? = null,
    val intensityType: WorkoutIntensityType? = null,
    val effortValue: String? = null,
    val effortType: WorkoutEffortType? = null
)
