package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navgraph.composable
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.coroutines.UpdateWorkoutOnBackPressed
import app.booking.workout.SeeWorkoutContent
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.launch

/**
 * Hosts one destination, the see-workout screen, and forwards every user action to the caller's
 * callbacks.
 */
@Composable
fun addWorkoutNavGraph(
    seeWorkoutViewModel: BookingWorkoutViewModel,
    navController: NavHostController,
    showActions: Boolean = true,
    showSuperSets: Boolean = true,
    isReadOnly: Boolean = false,
    closeActivity: () -> Unit,
    openAddOrReplaceExercise: (WorkoutExerciseItem) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    openSaveToMyWorkouts: (String) -> Unit,
    openReorderWorkout: (WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit,
    onCloneLoad: (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>, WorkoutSuperSerieItem) -> Unit,
    onClickReadQR: () -> Unit,
    onClickNavToWorkoutAssigned: (String) -> Unit,
) {
    // startDestination must name a route declared in this graph; here it is the only one.
    NavHost(
        navController = navController,
        startDestination = SeeWorkoutRoutes.seeWorkoutScreenRoute.route
    ) {
        composable(route = SeeWorkoutRoutes.seeWorkoutScreenRoute) {
            SeeWorkoutContent(
                viewModel = seeWorkoutViewModel,
                closeActivity = {
                    // Without the flag set, the workout is updated before the activity is closed
                    if (!it) {
                        // Runs in the view model's scope, so the update is tied to the ViewModel
                        // rather than to this composable. Closing is left to
                        // UpdateWorkoutOnBackPressed, which is handed closeActivity.
                        seeWorkoutViewModel.viewModelScope.launch {
                            UpdateWorkoutOnBackPressed(
                                viewModel = seeWorkoutViewModel,
                                onCloseActivity = closeActivity,
                            )
                        }
                    } else {
                        // With the flag set, the activity closes at once and no update is started.
                        closeActivity()
                    }
                },
                showActions = showActions,
                showSuperSets = showSuperSets,
                isReadOnly = isReadOnly,
                onAddOrReplaceExercise = openAddOrReplaceExercise,
                onAddOrReplaceExerciseInSuperSet = openAddOrReplaceExerciseInSuperSet,
                onShowExercise = openShowExercise,
                onSaveToMyWorkouts = openSaveToMyWorkouts,
                onReorderWorkout = openReorderWorkout,
                onReorderSuperSerie = openReorderSuperSerie,
                onCloneLoad = onCloneLoad,
                onClickNavToWorkoutAssigned = onClickNavToWorkoutAssigned,
                onClickReadQR = onClickReadQR,
            )
        }
    }
}
