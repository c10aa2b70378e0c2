package app.booking.workout

import app.navigation3.NavRoute

/** The one destination of showProgramNavHost: a program event's detail, to cancel or substitute it. */
val programWorkoutDetailEvent = NavRoute("programWorkoutDetailEvent")
