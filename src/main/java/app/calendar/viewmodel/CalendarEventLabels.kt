package app.calendar.viewmodel

// The labels CalendarViewModel gives the calendar's events: the number of the kind the day
// calendar shows them as (app.calendar.ui.CalendarEventType, counted from 1).

/** A planned entry of the member's routine or program: a program workout. */
const val ROUTINE = 7

/** A done event of the routine or program: a program workout too. */
const val ROUTINE_DONE = 7

/** A workout, class or sport the member logged. */
const val WORKOUT = 5
