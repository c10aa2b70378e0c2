/*
 * Holds the navigation route for the save-to-my-workouts screen.
 */
package app.booking.workout

import app.navigation3.NavRoute

object SaveToMyWorkoutsRoute {
    val route = NavRoute("saveToMyWorkoutsScreen")
}
