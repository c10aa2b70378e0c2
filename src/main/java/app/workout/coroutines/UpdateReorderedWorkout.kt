/*
 * Replaces the items with the details of a reordered workout DTO, showing a loading state first,
 * then refreshes and saves the edit.
 */
package app.workout.coroutines

import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.toWorkoutUiData

suspend fun BookingWorkoutViewModel.updateReorderedWorkout(workoutDto: WorkoutDataDto) {
    uiState.value = WorkoutUiState(isLoading = true)
    val workoutData = workoutDto.toWorkoutUiData()
    updateItems(workoutData.details)
    refresh(false, false)
    saveEditedExercise()
}
