package com.zalnerix.common.entities.api.training.addreplace

import android.os.Parcelable
import com.zalnerix.common.entities.api.BasicImage
import kotlinx.parcelize.Parcelize

/**
 * An exercise of the center's catalog that can be added to a session or replace one of its
 * exercises.
 */
@Parcelize
data class ExercisesObjectiveFilterItem(
    val id: Int = 0,
    val title: String = "",
    val idTypeWorkout: Int = 0,
    val idGroupMuscle: Int = 0,
    val image: BasicImage = BasicImage(),
    val imageSecondary: BasicImage? = null
) : Parcelable
