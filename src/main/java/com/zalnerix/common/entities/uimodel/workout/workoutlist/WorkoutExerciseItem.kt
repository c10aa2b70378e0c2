package com.zalnerix.common.entities.uimodel.workout.workoutlist

import android.os.Parcelable
import com.zalnerix.common.entities.api.Video
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Workout exercise item.
 */
@Parcelize
data class WorkoutExerciseItem(
    val title: String = "",
    val name: String = "",
    val id: Int = 0,
    val type: String = "",
    val order: Int = 0,
    val image: String = "",
    val video: @RawValue Video? = null,
    val videoEmbedded: String = "",
    val restTime: String = "",
    val idMuscleGroup: Int = 0,
    val idExercise: Int = 0,
    val observationStaff: String = "",
    val observationMember: String = "",
    val description: String = "",
    val muscleGroup: Double = 0.0,
    val muscleGroupSet: Double = 0.0,
    val state: String = "",
    val cancellationReasonExercise: String = "",
    val series: Int = 0,
    val imageThumbnail: String = ""
) : Parcelable
