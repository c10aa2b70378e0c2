package com.zalnerix.common.entities.uimodel.training

import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.parcelize.Parcelize

/**
 * Where an exercise, activity or sport is added or replaced: the session (workout header, day
 * and week), the kind of element, and the exercise being replaced, if any.
 */
@Parcelize
data class AddOrReplaceBasicData(
    val idWorkoutHeader: Int = -1,
    val type: Int = 0,
    val numberDay: Int = 0,
    val numberWeek: Int = 0,
    val exercise: Exercise? = null
) : Parcelable
