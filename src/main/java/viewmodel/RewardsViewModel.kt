package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.rewards2.RewardsRepository
import com.zalnerix.common.entities.uimodel.rewards.RewardHistory
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The points history's state: loading, then the movements as the server lists them (none when the call fails). */
data class RewardsUiState(
    val isLoading: Boolean = true,
    val rewards: List<RewardHistory> = emptyList()
)

/** The member's points history, loaded as the screen opens. */
class RewardsViewModel(
    val settingsRepository: SettingsRepository,
    private val rewardsRepository: RewardsRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(RewardsUiState())
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { rewardsRepository.getPointsHistory() }
            _uiState.value = RewardsUiState(false, (result as? Result.Success)?.value.orEmpty())
        }
    }
}
