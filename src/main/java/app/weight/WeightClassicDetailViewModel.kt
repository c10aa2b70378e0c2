package app.weight

import androidx.lifecycle.ViewModel
import app.health.HealthStatus
import app.repository.HealthTestRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.health.weight.ActivityLevel
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataMapper
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One weighing of the history (classic scale): its measures as detail rows, its fat and muscle
 * bars, and the removal of the weighing (registryId) through RemoveWeightRegistryJob.
 */
class WeightClassicDetailViewModel(
    private val weight: WeightData?,
    val registryId: String?,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    val uiState = MutableStateFlow(UiState())
    val weightState = MutableStateFlow(WeightState())

    /** Maps the weighing again with the member's current units and activity level. */
    fun refresh() {
        val weight = weight ?: return
        val details = WeightDataMapper.getListWeightDetailsBascule(
            weight,
            settingsRepository.getUnitsConfig(),
            ActivityLevel.getType(settingsRepository.getUserInfo().activityLevel)
        )
        weightState.value = WeightState(
            data = Pair(details, emptyList()),
            greaseProgress = weight.bodyFat.toInt(),
            muscleProgress = if (weight.weight > 0) (weight.muscleMass * 100 / weight.weight).toInt() else 0
        )
    }
}

/** The rows and bars of the weighing; data is null until refresh has run. */
data class WeightState(
    val data: Pair<List<WeightDataDetails>, List<HealthStatus>>? = null,
    val greaseProgress: Int = 0,
    val muscleProgress: Int = 0,
)

/** Removal of a weighing: under way, done, or failed (the error dialog). */
data class UiState(
    val isSplashLoading: Boolean = false,
    val isRemoveRegistrySuccess: Boolean = false,
    val isErrorNotifyDialog: Boolean = false,
)
