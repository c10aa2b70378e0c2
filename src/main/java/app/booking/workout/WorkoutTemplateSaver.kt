package app.booking.workout

import androidx.navigation.NavHostController
import app.workout.ui.PreviewSelfAssignedWorkoutData

/**
 * Navigates to the self-assigned workout template route for the given template.
 * Invoked with (workoutTemplateId, workoutIsFavorite, isMyWorkout).
 */
class WorkoutTemplateSaver(private val navController: NavHostController) : (String, Boolean, Boolean) -> Unit {
    override operator fun invoke(workoutTemplateId: String, workoutIsFavorite: Boolean, isMyWorkout: Boolean) {
        // The three values travel as one parcelable argument. isMyWorkout is passed by name.
        val route =
            SelfAssignedRoutes.selfAssignedWorkoutTemplateRoute.fillRoute(
                PreviewSelfAssignedWorkoutData(workoutTemplateId, workoutIsFavorite, isMyWorkout = isMyWorkout),
            )
        // Plain navigate with no pop or singleTop option, so repeated calls stack new entries.
        navController.navigate(route = route)
    }
}
