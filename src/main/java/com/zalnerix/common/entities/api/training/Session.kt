package com.zalnerix.common.entities.api.training

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A session of the member's routine: its week and day, and its exercises by part.
 */
@Parcelize
data class Session(
    val idWorkoutHeader: Int = 0,
    val numberSession: Int = 0,
    val numberSessionWeek: Int = 0,
    val numberSessionDay: Int = 0,
    val warmUpPart: List<Exercise> = emptyList(),
    val mainPart: List<Exercise> = emptyList(),
    val calmDownPart: List<Exercise> = emptyList()
) : Parcelable
