/*
 * Shows the detail screen for the exercise passed in the back-stack entry. Back pops the stack and
 * calls onClose only when nothing could be popped. The history action wraps the id and title in
 * BasicValue and opens the calendar historical-exercise route.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.utils.getParcelableCompat
import com.zalnerix.common.entities.api.BasicValue
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import workout.ui.ExerciseDetailScreen

@Composable
fun SelfAssignedWorkoutContent(
    navController: NavHostController,
    onClose: () -> Unit,
    backStackEntry: NavBackStackEntry,
) {
    // A null at any step falls back to a default ExerciseDetailUiModel instead of failing: no
    // arguments bundle, no parcelable under the key, or no conversion result.
    val ex = backStackEntry.arguments?.getParcelableCompat(
        key = "exerciseValidated",
        clazz = WorkoutExerciseItem::class.java
    )?.toExerciseDetail() ?: ExerciseDetailUiModel()

    ExerciseDetailScreen(
        exerciseUi = ex,
        onBackClick = {
            if (!navController.popBackStack()) onClose()
        },
        onClickNavToHistorical = { idExercise, title ->
            navController.navigate(
                route = CalendarWorkoutRoutes.historicalExerciseRoute.fillRoute(
                    BasicValue(idExercise),
                    BasicValue(title)
                )
            )
        },
    )
}
