/*
 * Loads the workout resume on the IO dispatcher and publishes a WorkoutResumeState to the view
 * model's resumeState. A success is wrapped as ResumeLoaded. A failure with error code 1001 starts
 * a second request for the V2 resume, which ends in ResumeV2Loaded or ErrorV2. Any other failure,
 * or a null error, publishes Error.
 */
package app.diary.legacy

import androidx.lifecycle.viewModelScope
import app.diary.legacy.WorkoutResumeViewModel.WorkoutResumeState
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.api.home.WorkoutV2ResumeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrainingPlanDataRequest(
    private val viewModel: WorkoutResumeViewModel
) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) {
            viewModel.workoutResumeRepository.getWorkoutResume()
        }
        when (response) {
            is data.Result.Success -> {
                // The value must be a WorkoutResumeData, because this unchecked cast throws on any
                // other type.
                val workoutResumeData = response.value as WorkoutResumeData
                viewModel.resumeState.value = (WorkoutResumeState.ResumeLoaded(workoutResumeData))
            }
            is data.Result.Failure -> {
                val errorData = response.error as ErrorData?
                if (errorData != null) {
                    // Error code 1001 falls back to the V2 workout resume
                    if (errorData.code == 1001) {
                        // The V2 request runs in a new coroutine in viewModelScope, so invoke can
                        // return before resumeState holds the V2 result, and the request stops
                        // when the view model's scope is cancelled.
                        viewModel.viewModelScope.launch {
                            val responseV2 = withContext(Dispatchers.IO) {
                                viewModel.workoutResumeRepository.getWorkoutV2Resume()
                            }
                            when (responseV2) {
                                is data.Result.Success -> {
                                    val workoutResumeV2Data = responseV2.value as WorkoutV2ResumeData
                                    viewModel.resumeState.value =
                                        (WorkoutResumeState.ResumeV2Loaded(workoutResumeV2Data))
                                }
                                is data.Result.Failure -> {
                                    viewModel.resumeState.value = WorkoutResumeState.ErrorV2
                                }
                            }
                        }
                    } else viewModel.resumeState.value = WorkoutResumeState.Error
                } else viewModel.resumeState.value = WorkoutResumeState.Error
            }
        }
    }
}
