package com.zalnerix.common.entities.uimodel.training

import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.parcelize.Parcelize

/**
 * An exercise of a self-training session, with the session it belongs to (its title).
 */
@Parcelize
data class ObsaLinExerciseDetailsInfo(
    val idSession: Int = 0,
    val title: String = "",
    val exercise: Exercise = Exercise()
) : Parcelable
