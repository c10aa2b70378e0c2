/*
 * Shows the workout screen for one workout id, and back closes the host. Choosing an item converts
 * it to a WorkoutExerciseItem and navigates to the calendar exercise-details route, carrying that
 * item.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import workout.ui.WorkoutScreen

@Composable
fun ExerciseTitleContent(
    workoutId: String,
    closeActivity: () -> Unit,
    navController: NavHostController
) {
    WorkoutScreen(
        workoutId = workoutId,
        onBackClick = { closeActivity() },
        onClickDetails = { selectedItem ->
            val exerciseValidated = selectedItem.toWorkoutExerciseItem()
            navController.navigate(
                route =
                CalendarWorkoutRoutes.workoutExerciseDetailsRoute.fillRoute(exerciseValidated)
            )
        },
    )
}
