package app.rewards2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The referrals screen's state: loading, then the member's referrals (none when the call fails). */
data class ReferralState(
    val isLoading: Boolean = true,
    val referrals: List<ReferralData> = emptyList()
)

/** The member's referrals, loaded as the screen opens. */
class ReferralViewModel(
    val settingsRepository: SettingsRepository,
    private val rewardsRepository: RewardsRepository
) : ViewModel() {

    private val _state = MutableStateFlow(ReferralState())
    val state = _state.asStateFlow()

    init {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { rewardsRepository.getReferrals() }
            _state.value = ReferralState(false, (result as? Result.Success)?.value.orEmpty())
        }
    }
}
