/*
 * Holds three LiveEvent streams for the task list, the completion percentage and the cancel
 * outcome; the suspend extensions in this package fill them. Work runs on IO and the results are
 * posted back here.
 */
package app.bravevan.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import livedata.LiveEvent
import settings.repository.CheckPropertyPermissionRepository
import app.bravevan.repository.BraveVanRepository

class BraveVanListViewModel(
    val settingsRepository: SettingsRepository,
    val checkPropertyPermissionRepository: CheckPropertyPermissionRepository,
    val braveVanRepository: BraveVanRepository
) : ViewModel() {

    /**
     * Set to null when loading the actions fails, so observers can tell a failure from a list.
     */
    val actionsLiveData = LiveEvent<OnBoardingTaskList?>()
    val progressLiveData = LiveEvent<Int>()
    val cancelLiveData = LiveEvent<Boolean>()

    /** Loads the member's tasks and their progress (actionsLiveData, progressLiveData). */
    fun getOnboardingTasksAndProgressAsync() {
        // The job belongs to viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch { RequestInductionActionsCoroutine() }
    }
}
