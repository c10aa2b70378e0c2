/*
 * Builds composable content for a super-series: each of its exercises is drawn as a non-editable,
 * unexecuted exerciseItem row followed by a separator. Tapping a row converts that exercise to its
 * detail model for onExerciseClick. The row's trailing action instead records the exercise as the
 * selected menu target in selectedExercise and opens the bottom sheet held in listState, launched
 * in the given coroutine scope.
 */
package app.workout.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.fragment.app.AppHelpers
import app.booking.workout.ExerciseDetailUiModel
import app.booking.workout.toExerciseDetail
import app.exercise.exerciseItem
import app.ui.drawSeparator
import app.workout.menu.BlockOptionsMenu
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

/**
 * item must be a WorkoutSuperSerieItem, or the cast throws when the content is composed; every row
 * gets restDuration as its rest time, the nofoto drawable when the thumbnail is missing and an
 * empty title when the title is null.
 */
internal fun SuperSerieItem(
    item: WorkoutItem,
    settings: RegionalConfigurationDataSettings,
    restDuration: Long,
    onExerciseClick: (ExerciseDetailUiModel) -> Unit,
    scope: CoroutineScope,
    selectedExercise: MutableState<BlockOptionsMenu?>,
    listState: ModalBottomSheetState,
): @Composable () -> Unit = {
    (item as WorkoutSuperSerieItem).let { worlput ->
        worlput.exercises.forEachIndexed { _, exercises ->
            exerciseItem(
                restTime = restDuration,
                imageUrl = exercises.imageThumbnail ?: R.drawable.nofoto,
                title = exercises.title ?: "",
                series = AppHelpers.F(exercises, settings),
                executed = false,
                playButton = false,
                editable = false,
                exerciseState = exercises.state,
                onExerciseClick = {
                    onExerciseClick(exercises.toExerciseDetail())
                },
            ) {
                // The selection is set synchronously before the coroutine starts, so it is already
                // in place when listState.show() runs.
                selectedExercise.value = BlockOptionsMenu.Exercise(exercises)
                scope.launch { listState.show() }
            }
            // A separator follows every exercise, including the last one, because the index is
            // ignored.
            drawSeparator()
        }
    }
}
