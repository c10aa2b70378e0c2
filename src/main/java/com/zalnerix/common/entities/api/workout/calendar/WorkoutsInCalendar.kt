package com.zalnerix.common.entities.api.workout.calendar

/**
 * Workouts in calendar: the groups of events done in the asked period.
 */
data class WorkoutsInCalendar(
    val workoutsCompleted: List<CompletedWorkouts> = emptyList()
)

/** A group of done events. */
data class CompletedWorkouts(val events: List<ValidatedEventsInCalendar>? = null)
