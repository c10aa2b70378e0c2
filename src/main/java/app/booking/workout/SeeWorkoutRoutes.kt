/*
 * Holds the single argument-free route for the workout viewing screen.
 */
package app.booking.workout

import app.navigation3.NavRoute

object SeeWorkoutRoutes {
    private const val SEE_WORKOUT_SCREEN = "seeWorkoutScreen"

    val seeWorkoutScreenRoute = NavRoute(route = SEE_WORKOUT_SCREEN)
}
