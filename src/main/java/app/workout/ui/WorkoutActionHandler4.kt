/*
 * Handles the events of a workout-level menu. Each invocation first launches superSerieCoroutine
 * with the bottom sheet state in the UI scope. Adding a block opens the create-and-edit block
 * dialog through dialogState. The four multi-selection events only post a MultipleActionRequest
 * with an empty list into actionState, leaving the actual work to whatever observes that state.
 * Submitting builds the current workout DTO from the view model and passes it out, and adding an
 * exercise calls the click callback with null.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.edit.CreateAndEditBlockConfig
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.coroutines2.MultipleActionRequest
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.workout.utils.ExerciseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class WorkoutActionHandler4(
    private val scope: CoroutineScope,
    private val onExerciseClick: (WorkoutExerciseItem?) -> Unit,
    private val onWorkoutSubmitted: (WorkoutDataDto) -> Unit,
    private val viewModel: BookingWorkoutViewModel,
    private val stateHolder: ModalBottomSheetState,
    private val dialogState: MutableState<CreateAndEditBlockConfig>,
    private val actionState: MutableState<MultipleActionRequest?>,
) : Function1<ExerciseEvent, Unit> {
    override fun invoke(action: ExerciseEvent) {
        scope.launch { superSerieCoroutine(stateHolder) }
        // A single empty list is shared by every request built below. Each multi-selection request
        // therefore starts with no exercises attached.
        val emptyList = emptyList<Nothing>()
        when (action) {
            ExerciseEvent.ADD_NEW_BLOCK -> dialogState.value = CreateAndEditBlockConfig(true)
            ExerciseEvent.CREATE_SUPER_SERIES -> actionState.value =
                MultipleActionRequest(ExerciseEvent.CREATE_SUPER_SERIES, emptyList)

            ExerciseEvent.CANCEL_MULTIPLE -> actionState.value =
                MultipleActionRequest(ExerciseEvent.CANCEL_MULTIPLE, emptyList)

            ExerciseEvent.VALIDATE_MULTIPLE -> actionState.value =
                MultipleActionRequest(ExerciseEvent.VALIDATE_MULTIPLE, emptyList)

            ExerciseEvent.DELETE_MULTIPLE -> actionState.value =
                MultipleActionRequest(ExerciseEvent.DELETE_MULTIPLE, emptyList)

            ExerciseEvent.SUBMIT_WORKOUT -> {
                // The DTO is taken at the moment of submission, so it reflects the view model's
                // state at the time of this event.
                val workoutData = viewModel.currentWorkoutDto()
                onWorkoutSubmitted(workoutData)
            }
            // Events not listed in this when, such as the per-exercise options, fall through to
            // the else branch and only trigger the sheet coroutine.
            ExerciseEvent.ADD_EXERCISE -> onExerciseClick(null)
            else -> Unit
        }
    }
}
