/*
 * Handles the confirm action on a workout item screen, with the same request routing as
 * WorkoutActionHandler2 plus a remote path. With no pending request, a remote workout launches a
 * WorkoutIdRequest for the current workoutId in the WorkoutViewModel's scope. A local workout sets
 * emptyListFlag when the item list is empty, or dispatches a ConfirmDialogAction otherwise. A
 * pending MultipleActionRequest goes to the cancellation sheet, a delete coroutine or sendRequest,
 * and is then cleared.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.workout.coroutines.BookingWorkoutViewModel
import app.workout.coroutines.DeleteItemsWithIntegration
import app.workout.coroutines2.MultipleActionRequest
import app.workout.viewmodel.WorkoutIdRequest
import app.workout.viewmodel.WorkoutViewModel
import com.zalnerix.workout.utils.CancellationReasonState
import com.zalnerix.workout.utils.ExerciseEvent
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.launch

class WorkoutItemActionHandler(
    private val isRemote: Boolean,
    private val viewModel: WorkoutViewModel,
    private val workoutState: BookingWorkoutViewModel,
    private val pendingAction: MutableState<MultipleActionRequest?>,
    private val emptyListFlag: MutableState<Boolean>,
    private val confirmDialogState: MutableState<Boolean>,
    private val superSeriesName: String,
    private val sheetState: MutableState<CancellationReasonState?>
) : Function0<Unit> {
    override fun invoke() {
        val request = readElementState(pendingAction)
        if (request == null) {
            if (isRemote) {
                // workoutId is read before launching, so the request carries the id held at the
                // time of the call.
                val workoutId = workoutState.workoutId
                viewModel.viewModelScope.launch {
                    WorkoutIdRequest(viewModel, workoutId).invoke()
                }
            } else {
                if (workoutState.listUtils.isEmpty(workoutState.items)) {
                    emptyListFlag.value = true
                } else {
                    // The confirm dialog flag is not set here; the dialog state is handed to the
                    // view model inside ConfirmDialogAction.
                    workoutState.dispatch(ConfirmDialogAction(workoutState, confirmDialogState))
                }
            }
        } else {
            pendingAction.value?.let { request ->
                val event = request.event
                val items = request.items
                when (event) {
                    // The event at position 5 opens the sheet with the selected items
                    ExerciseEvent.values()[5] -> sheetState.value =
                        CancellationReasonState.Items(items)

                    ExerciseEvent.DELETE_MULTIPLE -> {
                        // A rejected delete still reaches the view model as a plain request
                        // without a name.
                        if (workoutState.canDelete(items)) {
                            workoutState.viewModelScope.launch {
                                DeleteItemsWithIntegration(
                                    workoutState,
                                    items
                                ).invoke()
                            }
                        } else {
                            workoutState.sendRequest(
                                request.copy(),
                                null
                            )
                        }
                    }

                    else -> {
                        workoutState.sendRequest(
                            request.copy(),
                            if (event == ExerciseEvent.CREATE_SUPER_SERIES) superSeriesName else null
                        )
                    }
                }
                // Clearing the request after routing makes each pending action run once; the next
                // invoke falls back to the no-request path.
                pendingAction.value = null
            }
        }
    }

}
