/*
 * Composable content lambda that draws the workout action buttons for a self-assigned selection.
 * Each time it composes, it builds fresh delete and share click handlers from the captured state.
 * The buttons are enabled only while the view model's UI state has selected items. The current
 * action request is passed through selectedAction.
 */
package app.workout.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.workout.coroutines2.BlockViewModel
import app.workout.coroutines2.MultipleActionRequest
import app.workout.sheet.SheetContent
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import androidx.compose.material.ModalBottomSheetState

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class SelfAssignedContentLambda(
    val primaryColor: Long,
    val secondaryColor: Long,
    val actionRequest: MutableState<MultipleActionRequest?>,
    val viewModel: BlockViewModel,
    val selectionId: String,
    val onDelete: Function1<String, Unit>,
    val scope: bx.e0_2,
    val sheetContent: MutableState<SheetContent>,
    val sheetState: ModalBottomSheetState,
    val uiState: State<BlockViewModel.UiState>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips recomposition when nothing has changed.
        if (p2 and 0xb == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Reading uiState.value here subscribes this scope, so any change to the selected
            // items recomposes it and recomputes the enabled flag.
            WorkoutActionButtons(
                DeleteClickLambda(actionRequest, viewModel, selectionId, onDelete),
                ShareClickLambda(scope, actionRequest, sheetContent, sheetState),
                !uiState.value.selectedItems.isEmpty(),
                primaryColor,
                secondaryColor,
                selectedAction(actionRequest),
                p1,
                262144
            )
        }
    }
}
