/*
 * Drives the rewards home screen state: a request shows a loading state, waits briefly, then loads
 * settings on the IO dispatcher and publishes the loaded state, or a default one on any failure.
 */
package app.rewards2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.rewards.home.RewardsHomeState
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class RewardsHomeViewModel(
    val settingsRepository: SettingsRepository,
    private val rewardsRepository: RewardsRepository
) : ViewModel() {

    /**
     * Every update replaces the whole state object, so collectors always receive one complete
     * state.
     */
    private val _stateFlow: MutableStateFlow<RewardsHomeState> = MutableStateFlow(RewardsHomeState())
    val stateFlow = _stateFlow.asStateFlow()

    /**
     * Each call launches its own coroutine, so overlapping calls all write to the state and the
     * last one to finish wins.
     */
    fun requestRewardsSettings() {
        viewModelScope.launch {
            // Show Loading
            _stateFlow.value = RewardsHomeState(isLoading = true)

            // Short pause before loading
            delay(300)

            // Fetch Data
            getRewardsSettings()
        }
    }

    private suspend fun getRewardsSettings() {
        val result: Result<RewardsHomeState> = withContext(Dispatchers.IO) { rewardsRepository.loadRewardsSettings() }
        if (result is Result.Success)
            _stateFlow.value = result.value
        else
            _stateFlow.value = RewardsHomeState()
    }
}
