/*
 * Builds the navigation graph for self-assigned workouts and maps exercises between the list model
 * and the detail-screen model. The NavHost registers six SelfAssignedRoutes destinations and
 * starts on the workout list unless another pattern is passed. Four destinations come from helpers
 * that return a content function, which is then invoked with the back stack entry; the other two
 * read parcelable arguments from the entry themselves. toExerciseDetail and toWorkoutExerciseItem
 * copy the same fields in opposite directions, substituting a fixed placeholder image and empty
 * observations and description wherever the source holds null.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation3.composable
import workout.ui.ExerciseDetailScreen
import app.workout.ui.WorkoutExerciseScreen
import app.workout.coroutines2.SelfAssignedWorkoutListViewModel
import com.zalnerix.common.entities.api.BasicValue
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import app.utils.getParcelableCompat

/**
 * startDestination must match the routePattern of one of the six routes registered below.
 */
@Composable
fun selfAssignedWorkoutNavGraph(
    navController: NavHostController,
    filterOpener: () -> Unit,
    workoutFinisher: () -> Unit,
    workoutOpener: (String) -> Unit,
    viewModel: SelfAssignedWorkoutListViewModel,
    startDestination: String = SelfAssignedRoutes.selfAssignedWorkoutListRoute.routePattern,
) {
    // The names SelfAssignedWorkoutListActivity passes; the body reads them under these.
    val openFilterBy = filterOpener
    val closeActivity = workoutFinisher
    val onActionAssinedWorkoutSuccess = workoutOpener
    val selfAssignedWorkoutListViewModel = viewModel
    // Context is read once during composition and handed to the list and program-template helpers.
    val context = LocalContext.current
    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        composable(
            SelfAssignedRoutes.selfAssignedWorkoutListRoute
        ) {
            // ProgramScreenRoute is built and then called at once with the back stack entry;
            // closeActivity is passed by name and the rest by position.
            ProgramScreenRoute(
                closeActivity = closeActivity,
                openFilterBy,
                selfAssignedWorkoutListViewModel,
                context,
                navController
            )(it)
        }
        composable(
            SelfAssignedRoutes.selfAssignedWorkoutTemplateRoute
        ) {
            WorkoutTemplateRoute(
                onActionAssinedWorkoutSuccess, navController, closeActivity
            )(it)
        }
        composable(
            SelfAssignedRoutes.selfAssignedProgramTemplateRoute
        ) {
            ProgramTemplateRoute(navController, closeActivity, context)(it)
        }
        composable(
            SelfAssignedRoutes.showProgramDetailExerciseRoute
        ) {
            ProgramItemDetailRoute(navController, closeActivity)(it)
        }
        // The exercise argument is read as a WorkoutExerciseItem parcelable and converted; if it
        // is missing, the screen gets the default ExerciseForDetailExerciseScreen().
        composable(
            SelfAssignedRoutes.showDetailExerciseRoute
        ) { backStackEntry ->
            ExerciseDetailScreen(
                onBackClick = ConditionalCloseAction(navController, closeActivity),
                exerciseUi = backStackEntry.arguments?.getParcelableCompat("exercise", WorkoutExerciseItem::class.java)
                    ?.toExerciseDetail() ?: ExerciseForDetailExerciseScreen(),
                onClickNavToHistorical = ExerciseNavigateAction(navController)
            )
        }
        // Id and title both arrive as BasicValue parcelables; a missing argument or null value
        // becomes an empty string.
        composable(
            SelfAssignedRoutes.showHistoricalExerciseRoute
        ) { backStackEntry ->
            WorkoutExerciseScreen(
                idExercise = backStackEntry.arguments?.getParcelableCompat("idExercise", BasicValue::class.java)?.value.orEmpty(),
                titleExercise = backStackEntry.arguments?.getParcelableCompat("titleExercise", BasicValue::class.java)?.value.orEmpty(),
                onBackClick = {
                    if (!navController.popBackStack()) {
                        // popBackStack returns false when nothing is left to pop, for example when
                        // this route was the start destination, so back then falls through to
                        // closeActivity.
                        closeActivity()
                    }
                }
            )
        }
    }
}

/**
 * name is filled from title rather than from the item's own name, and state is rebuilt from its id
 * through StateExercise.getType. showFabButton and selectedExercise keep their defaults of false
 * and null.
 */
fun WorkoutExerciseItem.toExerciseDetail(): ExerciseForDetailExerciseScreen {
    return ExerciseForDetailExerciseScreen(
        title = title,
        name = title,
        id = id,
        type = type,
        order = order,
        image = image ?: "https://cdn.example/tasks/no-photo.jpg",
        video = video,
        videoEmbedded = videoEmbedded,
        restTime = restTime,
        idMuscleGroup = idMuscleGroup,
        muscleGroup = muscleGroup,
        muscleGroupSet = muscleGroupSet,
        idExercise = idExercise,
        observationsStaff = observationStaff.orEmpty(),
        observationsMember = observationMember.orEmpty(),
        description = description.orEmpty(),
        state = StateExercise.getType(state.idStateExercise),
        series = series,
        cancellationReasonExercise = cancellationReasonExercise
    )
}

/**
 * Follows the same placeholder-image and orEmpty rules as toExerciseDetail; showFabButton and
 * selectedExercise are not carried over.
 */
internal fun ExerciseForDetailExerciseScreen.toWorkoutExerciseItem(): WorkoutExerciseItem {
    return WorkoutExerciseItem(
        title = title,
        name = title,
        id = id,
        type = type,
        order = order,
        image = image ?: "https://cdn.example/tasks/no-photo.jpg",
        video = video,
        videoEmbedded = videoEmbedded,
        restTime = restTime,
        idMuscleGroup = idMuscleGroup,
        idExercise = idExercise,
        observationStaff = observationsStaff.orEmpty(),
        observationMember = observationsMember.orEmpty(),
        description = description.orEmpty(),
        muscleGroup = muscleGroup,
        muscleGroupSet = muscleGroupSet,
        state = StateExercise.getType(state.idStateExercise),
        cancellationReasonExercise = cancellationReasonExercise,
        series = series
    )
}
