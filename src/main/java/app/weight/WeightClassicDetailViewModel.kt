package app.weight

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weightmeasurements.SendWeightMeasurementsRepository
import app.health.HealthStatus
import app.repository.HealthTestRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.health.weight.ActivityLevel
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * One weighing of the history (classic scale): its measures as detail rows, its fat and muscle
 * bars, and the removal of the weighing (registryId) through RemoveWeightRegistryJob.
 */
class WeightClassicDetailViewModel(
    private val weight: WeightData?,
    val registryId: String?,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository,
    val sendWeightMeasurementsRepository: SendWeightMeasurementsRepository,
) : ViewModel() {

    /** The weighing shown: one of the history, or the smart scale's new one (saveBasculeData). */
    val weightData get() = weight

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

    fun reload() = refresh()

    /** Saves the smart scale's weighing to the member's history (uiState tells how it went). */
    fun saveBasculeData() {
        viewModelScope.launch { SaveBasculeDataJob(this@WeightClassicDetailViewModel).run() }
    }

    fun saveWeighing() = saveBasculeData()
}

/** The rows and bars of the weighing; data is null until refresh has run. */
data class WeightState(
    val data: Pair<List<WeightDataDetails>, List<HealthStatus>>? = null,
    val greaseProgress: Int = 0,
    val muscleProgress: Int = 0,
)

/** Removal or saving of a weighing: under way, done, or failed (the error dialog). */
data class UiState(
    val isSplashLoading: Boolean = false,
    val isRemoveRegistrySuccess: Boolean = false,
    val isErrorNotifyDialog: Boolean = false,
    val isSaveDataSuccess: Boolean = false,
    val isSaveDataError: Boolean = false,
) {
    val isLoading get() = isSplashLoading
    val isSuccess get() = isSaveDataSuccess
    val isError get() = isSaveDataError
}
