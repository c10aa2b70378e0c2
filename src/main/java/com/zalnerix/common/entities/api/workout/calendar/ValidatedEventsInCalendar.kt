package com.zalnerix.common.entities.api.workout.calendar

/**
 * Validated events in calendar.
 */
class ValidatedEventsInCalendar
