package com.zalnerix.common.entities.api.training.calendar

/**
 * Routine calendar.
 */
data class RoutineCalendar(
    val routines: List<Any> = emptyList(),
    val doneRoutines: List<Any> = emptyList()
)
