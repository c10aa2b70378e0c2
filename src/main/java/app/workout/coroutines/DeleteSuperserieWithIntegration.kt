/*
 * Opens the remove-super-serie-with-integration dialog with the given super serie as its delete
 * target; the list itself is left unchanged here.
 */
package app.workout.coroutines

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import dialog.WorkoutDeleteTarget

suspend fun BookingWorkoutViewModel.deleteSuperserieWithIntegration(
    superSerieItem: WorkoutSuperSerieItem
) {
    val target = WorkoutDeleteTarget.SuperSerie(superSerieItem)
    dialogState.value = WorkoutDialogState(
        removeSuperSerieWithIntegration = true,
        workoutDeleteTarget = target
    )
}
