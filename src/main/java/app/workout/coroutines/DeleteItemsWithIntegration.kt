/*
 * Opens the remove-with-integration dialog, wrapping the given items as its delete target; nothing
 * is deleted here.
 */
package app.workout.coroutines

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import dialog.WorkoutDeleteTarget

suspend fun BookingWorkoutViewModel.deleteItemsWithIntegration(itemsToDelete: List<WorkoutItem>) {
    val target = WorkoutDeleteTarget.Items(itemsToDelete)
    dialogState.value = WorkoutDialogState(
        removeItemsWithIntegration = true,
        workoutDeleteTarget = target
    )
}
