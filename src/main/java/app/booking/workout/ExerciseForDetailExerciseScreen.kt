/*
 * Carries the values an exercise detail screen reads, as an immutable data class. Every property
 * has a default, so ExerciseForDetailExerciseScreen() yields an empty placeholder, and the
 * self-assigned nav graph shows that placeholder when no exercise argument is found.
 */
package app.booking.workout

import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

/**
 * Defaults mark absent data: order and idExercise are -1, restTime and idMuscleGroup are 0, state
 * is PENDING and series is an empty list.
 */
data class ExerciseForDetailExerciseScreen(
    val title: String? = null,
    val name: String? = null,
    val id: String? = null,
    val type: WorkoutItemType = WorkoutItemType.EXERCISE,
    val order: Int = -1,
    val image: String? = null,
    val video: String? = null,
    val videoEmbedded: String? = null,
    val restTime: Int = 0,
    val idMuscleGroup: Int = 0,
    val muscleGroup: String? = null,
    val muscleGroupSet: String? = null,
    val idExercise: Int = -1,
    val observationsStaff: String? = null,
    val observationsMember: String? = null,
    val description: String? = null,
    val state: StateExercise = StateExercise.PENDING,
    val cancellationReasonExercise: CancellationReasonWorkout? = null,
    val series: ArrayList<WorkoutSeries> = arrayListOf(),
    /** The live session's: its toolbox shows while this exercise is being done. */
    val showFabButton: Boolean = false,
    val selectedExercise: WorkoutExerciseItem? = null,
)
