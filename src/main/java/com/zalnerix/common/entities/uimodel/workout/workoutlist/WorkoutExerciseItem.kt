package com.zalnerix.common.entities.uimodel.workout.workoutlist

import kotlinx.parcelize.Parcelize

/**
 * An exercise of a workout, with its series and its state in the session.
 */
@Parcelize
data class WorkoutExerciseItem(
    override val id: String? = null,
    override val order: Int = -1,
    override val name: String? = null,
    override val type: WorkoutItemType = WorkoutItemType.EXERCISE,
    val title: String? = null,
    val idExercise: Int = -1,
    val image: String? = null,
    val imageThumbnail: String? = null,
    val video: String? = null,
    val videoEmbedded: String? = null,
    val restTime: Int = 0,
    val idMuscleGroup: Int = 0,
    val muscleGroup: String? = null,
    val muscleGroupSet: String? = null,
    val observationStaff: String? = null,
    val observationMember: String? = null,
    val description: String? = null,
    val typeWorkout: Int = 0,
    val state: StateExercise = StateExercise.PENDING,
    val cancellationReasonExercise: CancellationReasonWorkout? = null,
    var idWorkoutPlatform: WorkoutPlatformType = WorkoutPlatformType.N0T_INTEGRATION,
    var series: ArrayList<WorkoutSeries> = ArrayList()
) : WorkoutItem()
