/*
 * Runs the multi-item action held in selectedState by launching one job in the view model's scope,
 * then clears the request. With no request it launches RequestResultJob, handing it a
 * ResultCallbackHandler built around onError. A delete whose items include platform-linked entries
 * goes to DeleteItemsJob. Every other action goes to ApplyActionJob on a copy of the request,
 * which gets superSerieName only for CREATE_SUPER_SERIES.
 */
package app.workout.ui

import actions.ExerciseEvent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutPlatformType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.launch
import viewmodel.ApplyActionJob
import app.workout.coroutines2.BlockViewModel
import viewmodel.DeleteItemsJob
import app.workout.coroutines2.MultipleActionRequest
import viewmodel.RequestResultJob

class DeleteSelectedAction(
    private val selectedState: MutableState<MultipleActionRequest?>,
    private val viewModel: BlockViewModel,
    private val superSerieName: String,
    private val onError: (String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // A null request returns early, so selectedState is not cleared on that path.
        val request = WorkoutScreenKt2.readActionState(selectedState) ?: run {
            viewModel.viewModelScope.launch(
                block = RequestResultJob(viewModel, ResultCallbackHandler(viewModel, onError), null)
            )
            return
        }
        // Example: DELETE_MULTIPLE over one plain exercise and one super series holding a
        // platform-linked exercise takes this branch. The same delete with only N0T_INTEGRATION
        // items falls through to ApplyActionJob.
        if (request.action == ExerciseEvent.DELETE_MULTIPLE && containsLockedItems(request.items)) {
            viewModel.viewModelScope.launch(block = DeleteItemsJob(viewModel, request.items, null))
        } else {
            val request2 = MultipleActionRequest.copyOf(request)
            viewModel.viewModelScope.launch(
                block = ApplyActionJob(
                    request2,
                    viewModel,
                    if (request.action == ExerciseEvent.CREATE_SUPER_SERIES) superSerieName else null,
                    null
                )
            )
        }
        // Runs right after launch returns, without waiting for the job to finish.
        selectedState.value = null
    }

    // True when an exercise, or an exercise inside a super series, comes from an integrated platform
    private fun containsLockedItems(items: List<WorkoutItem>): Boolean {
        // A super series counts if any one of its exercises is linked. An empty list gives false.
        return items.any { item ->
            (item is WorkoutExerciseItem && item.idWorkoutPlatform != WorkoutPlatformType.N0T_INTEGRATION) ||
                (item is WorkoutSuperSerieItem && item.exercises.any {
                    it.idWorkoutPlatform != WorkoutPlatformType.N0T_INTEGRATION
                })
        }
    }
}
