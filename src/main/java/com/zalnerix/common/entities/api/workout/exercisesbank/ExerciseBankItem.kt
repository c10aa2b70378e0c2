package com.zalnerix.common.entities.api.workout.exercisesbank

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Exercise bank item: an exercise of the bank, with its kind (a livedata.SportType id), its
 * muscle group and its description.
 */
@Parcelize
data class ExerciseBankItem(
    val title: String = "",
    val id: Int = 0,
    val typeWorkout: Int = 0,
    val muscleGroup: String? = null,
    val description: String? = null
) : Parcelable
