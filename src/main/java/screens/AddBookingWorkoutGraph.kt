package screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.booking.workout.addWorkoutNavGraph
import app.workout.coroutines.BookingWorkoutViewModel
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * The workout of a booked class (BookingWorkoutActivity): the same workout graph as an assigned
 * workout, over the same view model, with the booking's handlers. The booking offers no saving to
 * my workouts and no assigning, so those options do nothing here.
 */
@Composable
fun addBookingWorkoutGraph(
    viewModel: BookingWorkoutViewModel,
    navController: NavHostController,
    onGoBackClick: () -> Unit,
    onScanQrClick: () -> Unit,
    onReplaceExerciseClick: (WorkoutExerciseItem?) -> Unit,
    onSwapSuperSerieClick: (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit,
    onExerciseSelected: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    onReorderWorkout: (WorkoutDataDto) -> Unit,
    onReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit,
    onReplaceExercise: (Pair<WorkoutBlockDetail, MutableList<WorkoutBlockDetail>>, WorkoutSuperSerieItem?) -> Unit,
) {
    addWorkoutNavGraph(
        seeWorkoutViewModel = viewModel,
        navController = navController,
        closeActivity = onGoBackClick,
        openAddOrReplaceExercise = onReplaceExerciseClick,
        openAddOrReplaceExerciseInSuperSet = onSwapSuperSerieClick,
        openShowExercise = onExerciseSelected,
        openSaveToMyWorkouts = {},
        openReorderWorkout = onReorderWorkout,
        openReorderSuperSerie = onReorderSuperSerie,
        onCloneLoad = onReplaceExercise,
        onClickReadQR = onScanQrClick,
        onClickNavToWorkoutAssigned = {},
    )
}
