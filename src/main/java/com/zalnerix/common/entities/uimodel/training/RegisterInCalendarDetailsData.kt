package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport

/**
 * Register in calendar details data.
 */
data class RegisterInCalendarDetailsData(
    val workoutId: Int = 0,
    val exercise: Exercise? = null,
    val fromCalendar: Boolean = false,
    val sport: Sport? = null,
    val day: Long = 0L,
    val activity: Activity? = null
)
