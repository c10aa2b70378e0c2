package com.zalnerix.common.entities.api.training.calendar

import com.zalnerix.common.entities.api.workout.calendar.ValidatedEventsInCalendar

/**
 * Routine calendar.
 */
data class RoutineCalendar(
    val routines: List<Any> = emptyList(),
    val doneRoutines: List<ValidatedEventsInCalendar> = emptyList()
)
