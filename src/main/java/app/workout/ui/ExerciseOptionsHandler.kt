/*
 * Handles the events of an exercise's options menu by turning each one into a view model update, a
 * state change or a navigation callback. Every call first launches exerciseActionCoroutine with
 * the bottom sheet state in the UI scope. It then reads the target exercise from the menu state.
 * That menu state must hold an ExerciseOptionsMenu when the handler is invoked. State changes and
 * removals go to BookingWorkoutViewModel. Block moves load their choices asynchronously and report
 * back through BlockSelectionCallback. Cancellation only stores a CancellationReasonState.Order
 * for another component to present, and creation and editing are delegated to the injected
 * callbacks.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.coroutines.loadBlocksForExercise
import app.workout.coroutines.updateExerciseState
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutPlatformType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.BlockOptionsMenu
import com.zalnerix.workout.utils.CancellationReasonState
import com.zalnerix.workout.utils.ExerciseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class ExerciseOptionsHandler(
    private val scope: CoroutineScope,
    private val onSuperSerieSelected: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    private val viewModel: BookingWorkoutViewModel,
    private val onExerciseSelected: (WorkoutExerciseItem) -> Unit,
    private val stateHolder: ModalBottomSheetState,
    private val optionsMenuState: MutableState<BlockOptionsMenu>,
    private val modalState: MutableState<CancellationReasonState>,
    private val onBlockSelected: (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>, WorkoutSuperSerieItem?) -> Unit,
) : Function1<ExerciseEvent, Unit> {
    override fun invoke(action: ExerciseEvent) {
        scope.launch { exerciseActionCoroutine(stateHolder) }
        // This is an unchecked cast, so any other BlockOptionsMenu subtype in optionsMenuState
        // makes it throw a ClassCastException.
        val currentOptions = optionsMenuState.value as BlockOptionsMenu.ExerciseOptionsMenu
        val targetExercise = currentOptions.exercise
        when (action) {
            ExerciseEvent.MARK_COMPLETED -> {
                val orderId = targetExercise.order
                val state = StateExercise.COMPLETED
                // The update runs in viewModelScope, so it is tied to the view model's lifetime
                // rather than to the UI scope passed in. The exercise's order is the key, and null
                // is passed as the last argument.
                viewModel.viewModelScope.launch { updateExerciseState(viewModel, state, orderId, null) }
            }

            // Nothing is cancelled here. Only the exercise's order is recorded in the modal state.
            ExerciseEvent.CANCEL_ONE -> modalState.value = CancellationReasonState.Order(targetExercise.order)
            ExerciseEvent.REMOVE_ONE -> {
                val platform = targetExercise.idWorkoutPlatform
                val natureType = WorkoutPlatformType.N0T_INTEGRATION
                // Exercises whose platform is N0T_INTEGRATION are removed by order. Any other
                // platform goes through replaceExercise with a null replacement.
                if (platform == natureType) viewModel.removeExerciseAt(targetExercise.order)
                else viewModel.replaceExercise(targetExercise, null)
            }

            // The loaded blocks reach onBlockSelected through the callback wrapper once
            // loadBlocksForExercise delivers them.
            ExerciseEvent.MOVE_TO_BLOCK -> {
                val callback =
                    BlockSelectionCallback(onBlockSelected)
                viewModel.viewModelScope.launch {
                    loadBlocksForExercise(
                        callback,
                        targetExercise,
                        viewModel
                    )
                }
            }

            ExerciseEvent.CREATE_EXERCISE -> onSuperSerieSelected(targetExercise, null)
            ExerciseEvent.EDIT_EXERCISE -> onExerciseSelected(targetExercise)
        }
    }
}
