/*
 * Handles the confirm action on a booking workout screen. With no pending request, it either
 * raises the loading flag when the view model's item list is empty or sets the confirm dialog
 * flag. With a pending MultipleActionRequest, it routes the request's event to the cancellation
 * sheet, a delete coroutine or a plain send. It then clears the request so that it runs once.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.coroutines.DeleteItemsWithIntegration
import app.workout.coroutines2.MultipleActionRequest
import com.zalnerix.workout.utils.CancellationReasonState
import com.zalnerix.workout.utils.ExerciseEvent
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.launch

class WorkoutActionHandler2(
    private val workoutViewModel: BookingWorkoutViewModel,
    private val actionState: MutableState<MultipleActionRequest?>,
    private val loadingState: MutableState<Boolean>,
    private val confirmDialogState: MutableState<Boolean>,
    private val superSeriesName: String,
    private val sheetState: MutableState<CancellationReasonState?>
) : Function0<Unit> {

    override fun invoke() {
        // Only the null check uses this result; the request branch reads actionState.value
        // directly.
        val request = selectedItem(actionState)

        if (request == null) {
            if (workoutViewModel.listUtils.isEmpty(workoutViewModel.items)) {
                loadingState.value = true
            } else {
                setFlag(confirmDialogState, true)
            }
        } else {
            actionState.value?.let { action ->

                val event = action.event
                val items = action.items

                when (event) {
                    // The event at position 5 opens the sheet with the selected items
                    ExerciseEvent.values()[5] -> {
                        sheetState.value = CancellationReasonState.Items(items)
                    }

                    ExerciseEvent.DELETE_MULTIPLE -> {
                        // When canDelete rejects the items, the request is still sent to the view
                        // model, without a super series name.
                        if (workoutViewModel.canDelete(items)) {
                            workoutViewModel.viewModelScope.launch {
                                DeleteItemsWithIntegration(
                                    workoutViewModel,
                                    items
                                ).invoke()
                            }
                        } else {
                            workoutViewModel.sendRequest(
                                action.copy(),
                                null
                            )
                        }
                    }

                    else -> {
                        workoutViewModel.sendRequest(
                            action.copy(),
                            if (event == ExerciseEvent.CREATE_SUPER_SERIES) superSeriesName else null
                        )
                    }
                }


                // Clearing after dispatch means a second invoke with no new request takes the
                // empty-list or confirm-dialog path instead of repeating the action.
                actionState.value = null
            }
        }
    }

}
