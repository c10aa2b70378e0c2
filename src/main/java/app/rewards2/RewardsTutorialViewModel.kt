/*
 * Checks the rewards tutorial through the repository and, only if that succeeds, also runs the
 * settings tutorial check; the callback then receives whether the rewards check succeeded.
 */
package app.rewards2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardsTutorialViewModel(
    val settingsRepository: SettingsRepository,
    val rewardsRepository: RewardsRepository
) : ViewModel() {

    fun checkTutorial(onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val rewardsResult: Result<RewardSettings> =
                withContext(Dispatchers.IO) { rewardsRepository.checkTutorialRewards() }
            if (rewardsResult is Result.Success)
                withContext(Dispatchers.IO) { settingsRepository.checkTutorialSettings() }
            // The settings call's result is not inspected, so this reflects only the rewards
            // check; it runs on viewModelScope's main dispatcher.
            onResult.invoke(rewardsResult is Result.Success)
        }
    }
}
