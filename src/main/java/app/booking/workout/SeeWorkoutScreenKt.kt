/*
 * Hosts a one-screen navigation graph showing BraroViaScreen for the series being edited, along
 * with the full series list and the read-only flag. The selected series flows back out through
 * closeActivity.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation3.composable
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

@Composable
fun SeeWorkoutScreen(
    serieToEdit: WorkoutSeries,
    serieList: List<WorkoutSeries>,
    readOnly: Boolean,
    navController: NavHostController,
    closeActivity: (WorkoutSeries) -> Unit
) {
    // The start destination and the only composable are both taken from CloneSeriesRoute, so the
    // graph opens directly on this screen.
    NavHost(
        navController = navController,
        startDestination = CloneSeriesRoute.route.route
    ) {
        composable(CloneSeriesRoute.route) {
            // closeActivity receives the WorkoutSeries that BraroViaScreen hands to onClick.
            BraroViaScreen(
                serie = serieToEdit,
                serieToSortList = serieList,
                readOnly = readOnly,
                onClick = closeActivity
            )
        }
    }
}
