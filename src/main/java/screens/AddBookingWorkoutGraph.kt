package screens

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.booking.workout.addWorkoutNavGraph
import app.workout.coroutines.BookingWorkoutViewModel
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.activities.SaveWorkoutSessionActivity

/**
 * The workout of a booked class (BookingWorkoutActivity): the same workout graph as an assigned
 * workout, over the same view model, with the booking's handlers. Saving to my workouts opens the
 * save screen for the member's copy, with no result back (as from the programs); the booking offers
 * no assigning, so that option does nothing here.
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
    val context = LocalContext.current
    addWorkoutNavGraph(
        seeWorkoutViewModel = viewModel,
        navController = navController,
        closeActivity = onGoBackClick,
        openAddOrReplaceExercise = onReplaceExerciseClick,
        openAddOrReplaceExerciseInSuperSet = onSwapSuperSerieClick,
        openShowExercise = onExerciseSelected,
        openSaveToMyWorkouts = { context.startActivity(Intent(context, SaveWorkoutSessionActivity::class.java).putExtra("workoutId", it)) },
        openReorderWorkout = onReorderWorkout,
        openReorderSuperSerie = onReorderSuperSerie,
        onCloneLoad = onReplaceExercise,
        onClickReadQR = onScanQrClick,
        onClickNavToWorkoutAssigned = {},
    )
}
