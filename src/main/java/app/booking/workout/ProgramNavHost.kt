/*
 * Hosts a navigation graph with one destination, the cancel screen for a single workout item of a
 * program. Back from that screen closes the activity directly.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import app.navigation3.composable
import workout.cancel.workoutCancelScreen

@Composable
fun showProgramNavHost(
    navController: NavHostController,
    idProgram: String,
    workoutItemInProgram: WorkoutItemInProgram,
    closeActivity: () -> Unit,
    readOnly: Boolean = false
) {
    NavHost(navController, programWorkoutDetailEvent.routePattern) {
        composable(programWorkoutDetailEvent) {
            // readOnly reaches the screen inverted as enabled, so the default of false leaves the
            // screen interactive.
            workoutCancelScreen(
                idProgram = idProgram,
                data = workoutItemInProgram,
                onBackClick = closeActivity,
                enabled = !readOnly
            )
        }
    }
}
