package com.zalnerix.common.entities.uimodel.timetablebooking

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Access to workout.
 */
@Parcelize
class AccessToWorkout : Parcelable