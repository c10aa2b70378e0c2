/*
 * Loads one weight measurement by id and turns it into the detail screen's state: the raw record,
 * a formatted detail list and health-status items rated against the user's settings. getData
 * drives the flow. It cancels any earlier load, publishes a loading state and fetches on the IO
 * dispatcher. It then replaces the whole state with the data or an error flag. The deleteWeight
 * extension writes to the same flow through the internal fields.
 */
package app.weight

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.health.HealthStatus
import app.health.detail.BodyFatDetail
import app.health.detail.ImcDetail
import app.health.detail.MuscleMassDetail
import app.health.detail.VisceralFatDetail
import app.health.detail.WaterDetail
import app.repository.HealthTestRepository
import app.measurements.MeasurementsRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.health.weight.ActivityLevel
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataMapper
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataProDetails
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeightProDetailsViewModel(
    private val settingsRepository: SettingsRepository,
    private val measurementsProRepository: MeasurementsRepository,
    internal val healthTestRepository: HealthTestRepository
) : ViewModel() {

    /**
     * Internal so that extension functions in this package can publish states. Each update
     * replaces the whole WeightProUiState rather than copying it.
     */
    internal val _uiState = MutableStateFlow(WeightProUiState())
    val uiStateFlow: StateFlow<WeightProUiState> = _uiState.asStateFlow()

    /**
     * Holds the running load so a new getData call can cancel it; otherwise an older, slower
     * request could overwrite the newer result.
     */
    private var loadJob: Job? = null

    fun getData(weightId: String) {
        loadJob?.cancel()
        // Resets every field, which clears earlier data and error flags while the new load runs.
        _uiState.value = WeightProUiState(loading = true)
        loadJob = viewModelScope.launch {
            val weightDataProResult = withContext(Dispatchers.IO) {
                measurementsProRepository.getMeasurement(weightId)
            }
            if (weightDataProResult is Result.Success) {
                val weightDataPro = weightDataProResult.data
                // Units and activity level are read from settings at this moment, so the list
                // follows the current settings.
                val healthData = withContext(Dispatchers.IO) {
                    WeightDataMapper.getListWeightDetailsBascule(
                        data = weightDataPro,
                        regionalConfiguration = settingsRepository.units,
                        activityLevel = ActivityLevel.getType(settingsRepository.user.activityLevel)
                    )
                }
                val statusData = withContext(Dispatchers.IO) {
                    buildMetricItems(weightDataPro)
                }
                _uiState.value = WeightProUiState(
                    loading = false,
                    weightDataPro = weightDataPro,
                    healthData = healthData,
                    healthStatus = statusData
                )
            }else if (weightDataProResult is Result.Failure){
                // Error state with loading false and no data kept. A result of any other kind
                // leaves the loading state in place.
                _uiState.value = WeightProUiState(showError = true)
            }
        }
    }

    /**
     * Always adds five items, in this order: ImcDetail, BodyFatDetail, MuscleMassDetail,
     * VisceralFatDetail and WaterDetail. Each let only binds the value, so no metric is skipped.
     * The ratings use the gender and age read from settings at call time, and muscle mass also
     * gets the weight unit label.
     */
    private fun buildMetricItems(weightDataPro: WeightDataPro): List<HealthStatus> {
        return mutableListOf<HealthStatus>().apply {
            add(
                ImcDetail(weightDataPro.imc).toMetricItem()
            )
            weightDataPro.bodyFatPercentage.let {
                add(
                    BodyFatDetail(
                        gender = settingsRepository.user.gender,
                        age = settingsRepository.user.age,
                        percentage =
                        it
                    ).getHealthStatus()
                )
            }
            weightDataPro.muscleMass.let {
                add(
                    MuscleMassDetail(
                        muscleMass = it,
                        healthGender = settingsRepository.user.gender,
                        age = settingsRepository.user.age,
                        weightMeasurement = settingsRepository.units.kilogramsText
                    ).getHealthStatus()
                )
            }
            weightDataPro.visceralFat.let {
                add(
                    VisceralFatDetail(
                        mediciones = it
                    ).getHealthStatus()
                )
            }
            weightDataPro.percentageWater.let {
                add(
                    WaterDetail(
                        healthGender = settingsRepository.user.gender,
                        percentage = it
                    ).toWaterMetricItem()
                )
            }
        }
    }

    /**
     * The defaults describe an idle, empty screen. The shown code sets loading, showError and
     * showErrorDelete each in a separate state and never combines them.
     */
    data class WeightProUiState(
        val loading: Boolean = false,
        val weightDataPro: WeightDataPro? = null,
        val healthData: List<WeightDataProDetails> = emptyList(),
        val healthStatus: List<HealthStatus> = emptyList(),
        val showError: Boolean = false,
        val showErrorDelete: Boolean = false
    )

}
