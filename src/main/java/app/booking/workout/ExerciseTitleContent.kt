package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import workout.ui.WorkoutScreen

@Composable
fun ExerciseTitleContent(
    title: String,
    onBack: () -> Unit,
    navController: NavHostController
) {
    WorkoutScreen(
        nameSerie = title,
        onBack = { onBack() },
        onItemClick = { selectedItem ->
            val exerciseValidated = selectedItem.toWorkoutExerciseItem()
            navController.navigate(
                route =
                CalendarWorkoutRoutes.workoutExerciseDetailsRoute.fillRoute(exerciseValidated)
            )
        },
    )
}
