package app.workout.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the self-assigned workout template route carries: the template, whether it is a favourite,
 * the program it was opened from (if any) and whether it is one of the member's own workouts.
 */
@Parcelize
data class PreviewSelfAssignedWorkoutData(
    val workoutTemplateId: String = "",
    val workoutIsFavorite: Boolean = false,
    val programTemplateId: String? = null,
    val isMyWorkout: Boolean = false
) : Parcelable
