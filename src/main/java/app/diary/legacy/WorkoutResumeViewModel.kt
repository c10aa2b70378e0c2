/*
 * Holds the workout resume and settings repositories plus a resumeState LiveData that carries
 * values of the sealed WorkoutResumeState hierarchy.
 */
package app.diary.legacy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import storage.CacheStore as WorkoutResumeRepository
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.api.home.WorkoutV2ResumeData

class WorkoutResumeViewModel(
    val workoutResumeRepository: WorkoutResumeRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    val resumeState = MutableLiveData<WorkoutResumeState>()

    /**
     * Idle and the two error cases are singleton objects, while the two loaded cases are classes
     * carrying possibly null resume data, one for each resume format.
     */
    sealed class WorkoutResumeState {
        object Idle : WorkoutResumeState()
        object Error : WorkoutResumeState()
        object ErrorV2 : WorkoutResumeState()
        class ResumeLoaded(val workoutResume: WorkoutResumeData?) : WorkoutResumeState()
        class ResumeV2Loaded(val workoutV2Resume: WorkoutV2ResumeData?) : WorkoutResumeState()
    }
}
