/*
 * Draws the editable exercise detail screen for a workout and routes its navigation requests.
 * History and rest-time requests navigate inside this graph through ExerciseDetailRoutes. Back and
 * clone-series requests go to the owner's callbacks. The screen's state comes from the supplied
 * DetailExerciseEditableViewModel.
 */
package app.booking.workout

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.workout.coroutines2.DetailExerciseEditableViewModel
import app.workout.ui.ExerciseDetailScreen
import com.zalnerix.common.entities.api.BasicValue
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

class WorkoutListRoute(
    private val onExerciseSelected: (WorkoutExerciseItem) -> Unit,
    private val workoutState: DetailExerciseEditableViewModel,
    private val showDetails: Boolean,
    private val showHeader: Boolean,
    private val onSeriesSelected: (WorkoutSeries) -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // The flags change names on the way: showDetails turns on clone-series mode, and
        // showHeader enables the history action. Back reports a WorkoutExerciseItem through
        // onExerciseSelected. The id and the title are wrapped in BasicValue in the order the
        // historical route declares its arguments.
        ExerciseDetailScreen(
            onClickBack = onExerciseSelected,
            detailExerciseEditableViewModel = workoutState,
            isCloneSerie = showDetails,
            isHistoricalEnabled = showHeader,
            onClickNavToCloneSerie = onSeriesSelected,
            onClickNavToHistorical = { idExercise, titleExercise ->
                navController.navigate(
                    route = ExerciseDetailRoutes.historicalExerciseRoute.fillRoute(
                        BasicValue(idExercise),
                        BasicValue(titleExercise),
                    )
                )
            },
            onClickNavToTimeControl = { restTime ->
                navController.navigate(ExerciseDetailRoutes.timeControlRoute.fillRoute(restTime))
            }
        )
    }
}
