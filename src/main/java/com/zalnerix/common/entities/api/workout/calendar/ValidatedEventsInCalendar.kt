package com.zalnerix.common.entities.api.workout.calendar

/**
 * Validated events in calendar: a done event, its id (an ISO date-time, the day it counts for),
 * name, completion date, and its program and detail type when it belongs to one.
 */
data class ValidatedEventsInCalendar(
    val id: String? = null,
    val name: String? = null,
    val dateCompleted: String = "",
    val idTrainingProgram: String? = null,
    val detailType: Int? = null
)
