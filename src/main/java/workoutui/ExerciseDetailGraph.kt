/*
 * Sets up the navigation host for the editable exercise, starting at the edit route filled with
 * the view model's exercise id. The edit screen gets the view model, the callbacks and both flags
 * negated. The history and timer routes read their arguments from the back-stack entry as
 * BasicValue or RestDuration parcelables, and each pops the back stack when closed.
 */
package workoutui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.booking.workout.ExerciseDetailRoutes
import app.booking.workout.WorkoutListRoute
import app.navigation3.composable
import app.utils.getParcelableCompat
import app.workout.coroutines2.DetailExerciseEditableViewModel
import app.workout.ui.TimerControl
import app.workout.ui.WorkoutExerciseScreen
import com.zalnerix.common.entities.api.BasicValue
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import ui.slider.RestDuration

/**
 * DetailExerciseEditableActivity's graph: the exercise being edited, its history and its rest
 * timer. A create action (a workout being made) has no history; outside an action event (doing
 * the workout) the exercise can't be cancelled and no serie is added.
 */
@Composable
fun NavHostController.addExerciseDetailGraph(
    isCreateAction: Boolean,
    isActionEvent: Boolean,
    viewModelState: DetailExerciseEditableViewModel,
    onSeriesClone: (WorkoutSeries) -> Unit,
    onBackWithExercise: (WorkoutExerciseItem?) -> Unit,
) {
    val navController = this
    NavHost(
        navController = navController,
        startDestination = ExerciseDetailRoutes.detailExerciseEditRoute.fillRoute(viewModelState.exercise.idExercise.toString())
    ) {
        composable(ExerciseDetailRoutes.detailExerciseEditRoute) {
            // Both flags are passed inverted. For example, an action event that is not a create
            // action passes false, then true.
            WorkoutListRoute(onBackWithExercise, viewModelState, !isActionEvent, !isCreateAction, onSeriesClone, navController)(it)
        }
        // Each argument is unwrapped from a BasicValue. A missing argument or a null value becomes
        // an empty string.
        composable(ExerciseDetailRoutes.historicalExerciseRoute) { entry ->
            WorkoutExerciseScreen(
                idExercise = entry.arguments?.getParcelableCompat("idExercise", BasicValue::class.java)?.value.orEmpty(),
                titleExercise = entry.arguments?.getParcelableCompat("titleExercise", BasicValue::class.java)?.value.orEmpty(),
                onBackClick = { navController.popBackStack() }
            )
        }
        composable(ExerciseDetailRoutes.timeControlRoute) { entry ->
            TimerControl(
                restTime = entry.arguments?.getParcelableCompat("restTime", RestDuration::class.java) ?: RestDuration(),
                onClickBack = { navController.popBackStack() }
            )
        }
    }
}
