/*
 * Builds the programs navigation graph with two destinations: the program screen and an
 * event-detail screen. Selecting a banner on the program screen navigates to the detail
 * destination with the banner's EventData as its argument. The detail destination reads that
 * argument back, converts its workout, and shows the cancel screen.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.booking.workout.WorkoutAnalyticsEvents.baseProgramScreenEvent
import app.booking.workout.WorkoutAnalyticsEvents.showDetailEvent
import app.utils.getParcelableCompat
import com.zalnerix.common.entities.api.workout.programs.toWorkoutItemInProgram
import events.EventData
import app.navigation3.composable
import workout.cancel.ZenvoDexScreen
import workout.cancel.workoutCancelScreen

@Composable
fun showProgramsNavHost(
    navController: NavHostController,
    onBackPressed : () -> Unit,
    closeActivity: () -> Unit,
    onClickSaveProgram : () -> Unit,
    idProgram: String
) {
    // The Context is read during composition because the activity-start action is built from it.
    val context = LocalContext.current
    // The start route carries the program id its argument requires.
    NavHost(navController, baseProgramScreenEvent.fillRoute(idProgram)) {
        composable(baseProgramScreenEvent) {
            ZenvoDexScreen(
                onBackPressed = onBackPressed,
                close = closeActivity,
                onClickSaveProgram = onClickSaveProgram,
                idProgram = idProgram,
                startSeeWorkoutActivity = StartSeeWorkoutActivityAction(context),
                onBannerSelected = { eventData ->
                    navController.navigate(showDetailEvent.fillRoute(eventData))
                }
            )
        }
        // The argument is read under the key "event". If it is absent, this destination draws
        // nothing.
        composable(showDetailEvent) { navBackStackEntry ->
            val eventData = navBackStackEntry.arguments?.getParcelableCompat("event", EventData::class.java)
            eventData?.let {
                // toWorkoutItemInProgram may return null, and in that case the screen stays empty
                // as well.
                val workoutInProgram = it.workout.toWorkoutItemInProgram()
                // Functional programs hide the cancel and substitute actions. The pop below uses
                // inclusive false, so it removes everything above the program screen but keeps
                // that screen itself.
                if (workoutInProgram != null){
                // Closing the cancel screen goes back to the program, which onBackPressed reads
                // again, rather than closing the activity.
                workoutCancelScreen(
                    idProgram = it.idWorkout,
                    data = workoutInProgram,
                    onBackClick = {
                        navController.popBackStack(baseProgramScreenEvent.routePattern, inclusive = false)
                        onBackPressed()
                    },
                    hideCancelAndSubstitute = it.isFunctionalProgram
                )
                }
            }
        }
    }
}
