package app.booking.workout

import androidx.navigation.NavHostController

/**
 * Action to navigate to the new workout screen.
 * Clears the back stack up to 'selectPreferNewTraining' (inclusive) and singleTops 'newWorkout'.
 */
class SelfAssignedNavAction(private val navController: NavHostController) : () -> Unit {
    /**
     * Back from the new workout screen therefore skips the selection screen, which has been
     * popped.
     */
    override fun invoke() {
        navController.navigate(route = WorkoutSelectRoutes.newWorkoutRoute.route, WorkoutNavigateConfig)
    }
}
