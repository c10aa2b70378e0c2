/*
 * Builds the navigation host for the workout editor. It starts on a selection screen and has one
 * other destination, the create-workout screen. That screen receives the shared BlockViewModel and
 * every editing callback unchanged. The selection screen takes its colours from the app's custom
 * settings. Its two buttons hand off either to navigation inside this graph or to an external list
 * launcher.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation3.composable
import app.workout.coroutines2.BlockViewModel
import app.workout.ui.CreateWorkoutScreen
import app.workout.ui.WorkoutSelectionScreen
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

object WorkoutEditorNavGraph {

    @Composable
    fun WorkoutEditorNavHost(
        navController: NavHostController,
        closeActivity: () -> Unit,
        createWorkoutViewModel: BlockViewModel,
        openAddOrReplaceExercise: (WorkoutExerciseItem?) -> Unit,
        openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit,
        openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
        saveWorkout: (String) -> Unit,
        openReorderWorkout: (WorkoutDataDto) -> Unit,
        openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit,
        onCloneLoad: (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>, WorkoutSuperSerieItem?) -> Unit,
        onClickReadQR: () -> Unit,
    ) {
        // LocalContext can only be read in composable code. The NavHost builder lambda is not
        // composable, so the context is captured here, before it.
        val context = LocalContext.current
        // The colour source hangs off the view model's settings repository. It is queried again on
        // every recomposition of the selection destination, not cached.
        val colors = createWorkoutViewModel.settingsRepository.customAppRepository
        // The selection route is the start destination, so the editor opens on the choice between
        // recording and searching.
        NavHost(
            navController = navController,
            startDestination = WorkoutSelectRoutes.selectPreferNewTrainingRoute.route
        ) {
            // Recording opens the new workout; searching opens the self-assigned list with the
            // Activity context captured above, plus closeActivity.
            composable(WorkoutSelectRoutes.selectPreferNewTrainingRoute) {
                // Compose colours become ARGB Ints and are then widened to Long, the form
                // WorkoutSelectionScreen expects. Back on this screen ends the activity.
                WorkoutSelectionScreen(
                    onBackPressed = closeActivity,
                    containerColor = colors.getPrimaryColorValue().toArgb().toLong(),
                    contentColor = colors.getButtonTextColorValue().toArgb().toLong(),
                    onClickRecordTraining = SelfAssignedNavAction(navController),
                    onClickSeachTraining = SelfAssignedListLauncher(
                        context = context,
                        onClose = closeActivity,
                    ),
                )
            }
            // This destination only forwards the NavHost parameters. Its back action also calls
            // closeActivity instead of popping back to the selection screen.
            composable(WorkoutSelectRoutes.newWorkoutRoute) {
                CreateWorkoutScreen(
                    onBackPressed = closeActivity,
                    createNewWorkoutViewModel = createWorkoutViewModel,
                    openAddOrReplaceExercise = openAddOrReplaceExercise,
                    openAddOrReplaceExerciseInSuperSet = openAddOrReplaceExerciseInSuperSet,
                    openShowExercise = openShowExercise,
                    saveWorkout = saveWorkout,
                    openReorderWorkout = openReorderWorkout,
                    openReorderSuperSerie = openReorderSuperSerie,
                    onCloneLoad = onCloneLoad,
                    onClickReadQR = onClickReadQR,
                )
            }
        }
    }
}
