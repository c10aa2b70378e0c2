/*
 * Builds a navigation host whose only destination is the workout viewing screen, wired to the
 * shared view model. The three flags are mapped onto the screen: isReadOnly is inverted into
 * isWorkoutEditable, showActions enables selection, and isReadQrEnabled passes through. Every
 * other callback is forwarded unchanged, so adding, replacing, reordering, cloning and saving are
 * handled by the caller.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation3.composable
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.coroutines.updateWorkoutOnBackPressed
import app.workout.ui.SeeWorkoutContent
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.launch

@Composable
fun addWorkoutNavGraph(
    seeWorkoutViewModel: BookingWorkoutViewModel,
    navController: NavHostController,
    showActions: Boolean = true,
    isReadQrEnabled: Boolean = true,
    isReadOnly: Boolean = false,
    closeActivity: () -> Unit,
    openAddOrReplaceExercise: (WorkoutExerciseItem?) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    openSaveToMyWorkouts: (String) -> Unit,
    openReorderWorkout: (WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit,
    onCloneLoad: (Pair<WorkoutBlockDetail, MutableList<WorkoutBlockDetail>>, WorkoutSuperSerieItem) -> Unit,
    onClickReadQR: () -> Unit,
    onClickNavToWorkoutAssigned: (String) -> Unit,
) {
    // The start destination is the route's pattern string, and the destination below is registered
    // from the same NavRoute.
    NavHost(
        navController = navController,
        startDestination = SeeWorkoutRoutes.seeWorkoutScreenRoute.routePattern
    ) {
        composable(SeeWorkoutRoutes.seeWorkoutScreenRoute) {
            SeeWorkoutContent(
                seeWorkoutViewModel = seeWorkoutViewModel,
                onBackPressed = {
                    // Without the flag set, the workout is updated before the activity is closed
                    if (!it) {
                        // The update runs in the view model's scope, so it is cancelled with the
                        // view model, not with this composable. closeActivity is handed to
                        // updateWorkoutOnBackPressed instead of being called here, which leaves
                        // when to close up to that function.
                        seeWorkoutViewModel.viewModelScope.launch {
                            seeWorkoutViewModel.updateWorkoutOnBackPressed(closeActivity)
                        }
                    } else {
                        // With the flag set, the activity closes at once and no update is made.
                        closeActivity()
                    }
                },
                isWorkoutEditable = !isReadOnly,
                isSelectionEnabled = showActions,
                isReadQrEnabled = isReadQrEnabled,
                openAddOrReplaceExercise = openAddOrReplaceExercise,
                openAddOrReplaceExerciseInSuperSet = openAddOrReplaceExerciseInSuperSet,
                openShowExercise = openShowExercise,
                openSaveToMyWorkouts = openSaveToMyWorkouts,
                openReorderWorkout = openReorderWorkout,
                openReorderSuperSerie = openReorderSuperSerie,
                onCloneLoad = onCloneLoad,
                onClickNavToWorkoutAssigned = onClickNavToWorkoutAssigned,
                onClickReadQR = onClickReadQR,
            )
        }
    }
}
