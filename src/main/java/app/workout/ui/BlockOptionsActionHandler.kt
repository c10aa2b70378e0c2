/*
 * Handles an event picked from a block's options menu. It launches a BlockActionEffect on the
 * sheet state in the given scope, then reads the block held in menuState. Depending on the event's
 * ordinal, it either asks the view model to delete that block or opens the block dialog prefilled
 * for it.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import app.workout.coroutines2.BlockViewModel
import app.workout.edit.CreateAndEditBlockConfig
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.ExerciseEvent
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class BlockOptionsActionHandler(
    private val scope: CoroutineScope,
    private val workoutViewModel: BlockViewModel,
    private val navigator: ModalBottomSheetState,
    private val menuState: MutableState<ElementsToSheetModalOptions?>,
    private val blockDialogState: MutableState<CreateAndEditBlockConfig?>
) : Function1<ExerciseEvent, Unit> {
    override operator fun invoke(action: ExerciseEvent) {
        scope.launch {
            BlockActionEffect(navigator).invoke()
        }
        // The cast throws if menuState is null or holds another option type, so this handler must
        // only run while a block options menu is shown.
        val blockItem = menuState.value as ElementsToSheetModalOptions.BlockOptionsMenu
        val block = blockItem.block
        // Block options are matched by their position in ExerciseEvent
        when (action.ordinal) {
            // Ordinals other than 8 and 12 change nothing about the block; only the sheet effect
            // launched above runs.
            8 -> {
                // Deletion is keyed by the block's order, not by its name.
                workoutViewModel.deleteBlock(block.order)
            }

            12 -> {
                // Seeds the dialog with the block's order and current name.
                this.blockDialogState.value = CreateAndEditBlockConfig(
                    block.order,
                    blockItem.block.name,
                    true,
                    true
                )
            }
        }

    }
}
