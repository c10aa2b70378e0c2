/*
 * Saves the rated workout as a template on the IO dispatcher, then reports the outcome through the
 * view model's timer state. On success it also deletes the files directly inside the app's
 * Pictures folder and then the folder itself, before flagging the workout as finished. Any other
 * result flags a request error instead.
 */
package app.workout.coroutines2

import android.content.Context
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun confirmRateAndSave(
    context: Context,
    viewModel: RateAndSaveWorkoutViewModel,
) {
    val value = withContext(Dispatchers.IO) {
        viewModel.workoutRepository.saveWorkoutTemplate(
            viewModel.workoutId,
            workoutTemplate = MyWorkoutTemplate(
                name = viewModel.workoutSnapshot.name ?: "",
                exerciseList = viewModel.workoutSnapshot.exerciseList,
                nameWorkout = viewModel.pendingWorkoutName
            )
        )
    }
    // Only Result.Success counts as saved; every other Result leads to the error state.
    if (value is Result.Success) {
        val chartsDir = File(context.filesDir, "Pictures")
        if (!chartsDir.exists()) chartsDir.mkdir()
        if (chartsDir.isDirectory) {
            chartsDir.listFiles()?.forEach {
                it.delete()
            }
            chartsDir.delete()
        }
        viewModel.timerMutableState.value = TimerUiState(
            finishWorkout = true
        )
    } else {
        viewModel.timerMutableState.value = TimerUiState(
            errorRequest = true
        )
    }
}
