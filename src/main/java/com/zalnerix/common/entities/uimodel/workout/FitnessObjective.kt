package com.zalnerix.common.entities.uimodel.workout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Fitness objective.
 */
@Parcelize
data class FitnessObjective(
    val id: Int = 0,
    val name: String = ""
) : Parcelable
