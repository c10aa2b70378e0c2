package com.zalnerix.common.entities.api.workout

import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Workout data dto as the server sends it.
 */
@Parcelize
data class WorkoutDataDto(
    val detail: @RawValue List<WorkoutBlockDetail> = emptyList(),
    val name: String = "",
    val isFavorite: Boolean = false,
    val description: String? = null,
    val image: String? = null,
    val isFinished: Boolean = false
) : Parcelable

/** The workout as its screens show it: each detail becomes an exercise row, in its order. */
fun WorkoutDataDto.toWorkoutUiData(): WorkoutUiData = WorkoutUiData(
    name = name,
    isFavorite = isFavorite,
    description = description.orEmpty(),
    urlImage = image.orEmpty(),
    isFinished = isFinished,
    details = detail.mapIndexed { index, block -> block.toWorkoutExerciseItem().copy(order = index, title = block.name) }
)
