/*
 * Hosts a one-destination navigation graph that starts on the clone-load route and shows
 * CloneExerciseScreen. That screen gets the selected exercise and the list to clone from, and the
 * back and success callbacks are passed through unchanged.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation3.composable
import app.workout.ui.CloneExerciseScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

@Composable
internal fun cloneLoadNavGraph(
    navController: NavHostController,
    exerciseSelected: WorkoutExerciseItem,
    exerciseList: List<WorkoutExerciseItem>,
    onResultCloneLoad: (WorkoutExerciseItem) -> Unit,
    onBackPressed: () -> Unit
) {
    // The start destination is the same route pattern that the composable below registers, so the
    // host opens directly on the clone screen.
    NavHost(
        navController = navController,
        startDestination = CloneLoadRoute.route.routePattern
    ) {
        composable(CloneLoadRoute.route) {
            CloneExerciseScreen(
                workoutExerciseSelected = exerciseSelected,
                exerciseList = exerciseList,
                onBackClick = onBackPressed,
                onCloneLoadSuccess = onResultCloneLoad
            )
        }
    }
}
