/*
 * Holds the navigation route for the clone-series destination.
 */
package app.booking.workout

import app.navigation3.NavRoute

object CloneSeriesRoute {
    val route = NavRoute("cloneSeries")
}
