package com.zalnerix.common.entities.api.training.calendar

import com.zalnerix.common.entities.api.workout.calendar.ValidatedEventsInCalendar

/**
 * Routine calendar: the routine's planned entries and the events done in the asked period.
 */
data class RoutineCalendar(
    val routines: List<RoutineCalendarItem> = emptyList(),
    val doneRoutines: List<ValidatedEventsInCalendar> = emptyList()
)

/** A routine of the calendar with its planned entries. */
data class RoutineCalendarItem(val entries: List<RoutineCalendarEntry>? = null)

/** A planned entry: its day (idCalendarEvent, an ISO date), its text and its done sets. */
data class RoutineCalendarEntry(
    val text: String? = null,
    val calendarEventDetailType: Int? = null,
    val idCalendarEvent: String? = null,
    val idDay: Int? = null,
    val idTrainingProgram: String? = null,
    val completedSets: Int? = null,
    val totalSets: Int? = null
)
