/*
 * Loads the member's workout resume on IO and reports one TrainingAction through resultCallback.
 * Success yields ROUTINE with the data. Any failure yields SELF_TRAINING or NOTHING with null,
 * depending on the center's canMemberAssignWorkout permission.
 */
package app.diary.tab

import data.Result
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import app.diary.legacy.TrainingAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckTrainingCoroutine(
    private val resultCallback: (TrainingAction, WorkoutResumeData?) -> Unit,
    private val viewModel: TabDiaryViewModel
) {

    suspend fun checkTraining() {
        val workoutSelectedResult = withContext(Dispatchers.IO) {
            viewModel.workoutResumeRepository.getWorkoutResume()
        }
        when (workoutSelectedResult) {
            is Result.Success -> {
                val data = workoutSelectedResult.data as WorkoutResumeData
                resultCallback(TrainingAction.ROUTINE, data)
            }
            is Result.Failure -> {
                // The cause of the failure is never inspected; every failure falls through to this
                // permission check.
                val canAssigned =
                    viewModel.settingsRepository.getCenterInfo().centerPermission.canMemberAssignWorkout
                if (canAssigned) resultCallback(TrainingAction.SELF_TRAINING, null)
                else resultCallback(TrainingAction.NOTHING, null)
            }
        }
    }
}
