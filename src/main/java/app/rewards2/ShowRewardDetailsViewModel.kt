/*
 * Sends reward redeem and cancel requests through the rewards repository on the IO dispatcher,
 * then tells a callback on the main thread whether each request returned a success result.
 */
package app.rewards2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.LoginRepository
import app.repository.SettingsRepository
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowRewardDetailsViewModel(
    val settingsRepository: SettingsRepository,
    val rewardsRepository: RewardsRepository,
    val loginRepository: LoginRepository,
) : ViewModel() {

    fun rewardsRedeem(rewardId: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                rewardsRepository.redeemReward(rewardId)
            }
            onResult(result is Result.Success)
        }
    }

    fun cancelRequiredRewards(rewardId: String, rewardCode: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The user ID from the login repository is read inside the IO context too, so any
                // blocking lookup stays off the main thread.
                rewardsRepository.cancelRequiredRewards(
                    loginRepository.getUserId(),
                    rewardId,
                    rewardCode
                )
            }
            onResult(result is Result.Success)
        }
    }
}
