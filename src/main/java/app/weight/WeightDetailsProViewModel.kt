/*
 * Holds one weighing together with the repositories its jobs read. It exposes a single state flow,
 * which GetWeightDetailsJob fills with detail rows and health cards. Both suspend functions hand
 * their work to jobs that run on the IO dispatcher.
 */
package app.weight

import androidx.lifecycle.ViewModel
import app.health.HealthStatus
import app.measurements.MeasurementsRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataProDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class WeightDetailsProViewModel(
    val weightData: WeightDataPro,
    val settingsRepository: SettingsRepository,
    val sendMeasurementsRepository: MeasurementsRepository
) : ViewModel() {

    data class WeightDataProUiState(
        val healthData: List<WeightDataProDetails> = emptyList(),
        val healthStatus: List<HealthStatus> = emptyList()
    )

    /**
     * This flow is public because the jobs write to it. uiStateFlow is its read-only view and
     * holds two empty lists until loadWeightDetails completes.
     */
    val _uiState = MutableStateFlow(WeightDataProUiState())
    val uiStateFlow = _uiState.asStateFlow()

    /** The weighing's rows and physical-state cards. */
    suspend fun loadWeightDetails() = GetWeightDetailsJob(this).run()

    /** Saves the weighing to the member's history; [onResult] tells whether it was stored. */
    suspend fun saveWeightData(onResult: (Boolean) -> Unit) = SaveDataJob(onResult, this).run()
}
