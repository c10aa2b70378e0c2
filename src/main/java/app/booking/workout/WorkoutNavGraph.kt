/*
 * Builds the navigation host for a calendar workout, with three destinations: workout details,
 * exercise details and a historical exercise. Only the start destination receives workoutId
 * directly. The exercise destinations get the back stack entry or read their arguments from it.
 * Back from the historical screen returns within this graph before it falls back to closing.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.utils.getParcelableCompat
import app.navigation3.composable
import app.workout.ui.WorkoutExerciseScreen
import com.zalnerix.common.entities.api.BasicValue

object WorkoutNavGraph {

    @Composable
    fun WorkoutNavHost(
        navController: NavHostController,
        workoutId: String,
        closeActivity: () -> Unit,
    ) {
        NavHost(
            navController = navController,
            startDestination = CalendarWorkoutRoutes.workoutDetailsRoute.route
        ) {
            composable(CalendarWorkoutRoutes.workoutDetailsRoute) {
                ExerciseTitleContent(
                    navController = navController,
                    workoutId = workoutId,
                    closeActivity = closeActivity,
                )
            }
            // The whole back stack entry is passed on, so this content gets the route's arguments
            // along with it.
            composable(CalendarWorkoutRoutes.workoutExerciseDetailsRoute) {
                SelfAssignedWorkoutContent(
                    navController = navController,
                    onClose = closeActivity,
                    backStackEntry = it,
                )
            }
            // Both arguments are BasicValue parcelables. A missing bundle, argument or value
            // becomes an empty string rather than an error.
            composable(CalendarWorkoutRoutes.historicalExerciseRoute) { navBackStackEntry ->
                val historicExerciseId = navBackStackEntry.arguments
                    ?.getParcelableCompat("idExercise", BasicValue::class.java)?.value.orEmpty()
                val historicExerciseTitle = navBackStackEntry.arguments
                    ?.getParcelableCompat("titleExercise", BasicValue::class.java)?.value.orEmpty()
                // Back pops this graph's stack first. closeActivity runs only when popBackStack
                // returns false.
                WorkoutExerciseScreen(
                    idExercise = historicExerciseId,
                    titleExercise = historicExerciseTitle,
                    onBackClick = ConditionalCloseAction(navController = navController, onBack = closeActivity),
                )
            }
        }
    }

}
