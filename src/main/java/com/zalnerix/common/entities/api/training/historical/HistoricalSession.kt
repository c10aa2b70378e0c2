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
    val idDetail: Int = 0
) : Parcelable
