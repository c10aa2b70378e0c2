package app.workout.edit

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/**
 * Result of editing a serie. Unlike BraroViaConfig, idWorkoutExercise is never null and there is
 * no showDialog flag.
 */
data class BraroViaResult(
    val idWorkoutExercise: String = "",
    val numberOfSerie: Int = 1,
    val volumenValue: String? = null,
    val volumenType: WorkoutVolumenType? = null,
    val intensityValue: String? = null,
    val intensityType: WorkoutIntensityType? = null,
    val effortValue: String? = null,
    val effortType: WorkoutEffortType? = null
)
