package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import common.getParcelableCompat
import events.EventData
import navigation.composable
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
    // The context is read during composition so that StartSeeWorkoutActivityAction has a context
    // to start the activity from.
    val context = LocalContext.current
    NavHost(navController, baseProgramScreenEvent.routePattern) {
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
        // The event arrives as a Parcelable under key "event". If it is missing, or its workout
        // does not convert to a WorkoutItemInProgram, this destination renders nothing.
        composable(showDetailEvent) { navBackStackEntry ->
            val eventData = navBackStackEntry.arguments?.getParcelableCompat("event", EventData::class.java)
            eventData?.let {
                val workoutInProgram = it.workout.toWorkoutItemInProgram()
                if (workoutInProgram != null){
                // Closing the cancel screen calls onBackPressed rather than closeActivity.
                workoutCancelScreen(
                    idWorkoutToCancel = it.idWorkout,
                    workoutInProgram = workoutInProgram,
                    close = onBackPressed,
                    isFunctionalProgram = it.isFunctionalProgram
                )
                }
            }
        }
    }
}
