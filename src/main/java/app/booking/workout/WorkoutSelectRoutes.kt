/*
 * Route names for choosing a new training and for the new-workout screen; WorkoutNavigateConfig
 * pops back through the first of these.
 */
package app.booking.workout

import app.navigation3.NavRoute

object WorkoutSelectRoutes {
    private const val SELECT_PREFER_NEW_TRAINING = "selectPreferNewTraining"
    const val NEW_WORKOUT = "newWorkout"

    val selectPreferNewTrainingRoute =
        NavRoute(SELECT_PREFER_NEW_TRAINING)
    val newWorkoutRoute =
        NavRoute(NEW_WORKOUT)
}
