/*
 * Navigation options that pop back through selectPreferNewTraining, inclusive, and avoid stacking
 * a duplicate top destination.
 */
package app.booking.workout

import androidx.navigation.NavOptionsBuilder

val WorkoutNavigateConfig: NavOptionsBuilder.() -> Unit = {
    popUpTo(route = WorkoutSelectRoutes.selectPreferNewTrainingRoute.route, PopUpToInclusiveConfig)
    launchSingleTop = true
}
