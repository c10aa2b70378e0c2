package com.zalnerix.common.entities.api.workout.calendar

/**
 * Workouts in calendar.
 */
data class WorkoutsInCalendar(
    val workoutsCompleted: String = ""
)
