package com.zalnerix.common.entities.api.workout.exercisesbank

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Exercise bank item.
 */
@Parcelize
data class ExerciseBankItem(
    val title: String = "",
    val id: Int = 0
) : Parcelable
