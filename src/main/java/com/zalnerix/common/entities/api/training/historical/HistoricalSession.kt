package com.zalnerix.common.entities.api.training.historical

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Historical session.
 */
@Parcelize
data class HistoricalSession(
    val dateCompleted: String = "",
    val idWorkoutHeader: Int = 0,
    val idDetail: Int = 0,
    // The serie done that day: its values and the member's observation about the exercise
    val id: Int = 0,
    val numberSeries: Int = 0,
    val numberRepetition: Int? = null,
    val load: Double = 0.0,
    val weight: Double = 0.0,
    val distance: Int = 0,
    val duration: Int = 0,
    val rest: Int = 0,
    val pulse: Int = 0,
    val rhythm: String? = null,
    val observation: String? = null
) : Parcelable
