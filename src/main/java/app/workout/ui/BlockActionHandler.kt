/*
 * Handles a choice from a block's options sheet. Each call launches the sheet hide in scope, then
 * reads the block from blockOptions, which must hold a BlockOptionsMenu or the cast throws. It
 * then either asks the view model to delete the block by its order or fills blockModalState to
 * open the edit modal.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.edit.CreateAndEditBlockConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.ExerciseEvent
import androidx.compose.material.ModalBottomSheetState

internal class BlockActionHandler(
    private val scope: CoroutineScope,
    private val workoutViewModel: BookingWorkoutViewModel,
    private val scrollState: ModalBottomSheetState,
    private val blockOptions: MutableState<ElementsToSheetModalOptions?>,
    private val blockModalState: MutableState<CreateAndEditBlockConfig>
) : (ExerciseEvent) -> Unit {
    override fun invoke(option: ExerciseEvent) {
        // The hide runs concurrently, so the event below is handled without waiting for the sheet
        // animation to finish.
        scope.launch {
            BookingWorkoutEffect(scrollState)
        }

        val workout = (blockOptions.value as ElementsToSheetModalOptions.BlockOptionsMenu).block
        when (option) {
            ExerciseEvent.Delete -> workoutViewModel.deleteElement(workout.order)
            ExerciseEvent.Edit -> {
                blockModalState.value = CreateAndEditBlockConfig(
                    blockOrder = workout.order,
                    blockName = workout.name,
                    shouldShow = true,
                    isEdit = true
                )
            }

            else -> Unit
        }
    }
}
