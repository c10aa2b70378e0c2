/*
 * Saves the current weighing through sendWeightMeasurementsRepository. It sets a loading state,
 * copies weightData into a WeightMeasurementData and sends it on the IO dispatcher. It then
 * replaces uiState with a save-success state or a save-error state.
 */
package app.weight

import com.zalnerix.common.entities.api.health.WeightMeasurementData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBasculeDataJob(private val owner: WeightClassicDetailViewModel) {

    suspend fun run() {
        owner.uiState.value = UiState(isSplashLoading = true)
        // If weightData is null, run returns here, and uiState stays in the loading state set just
        // above.
        val weightData = owner.weightData ?: return
        // The arguments are positional, so their order must match WeightMeasurementData's
        // constructor. The literal zeros and nulls fill fields that weightData does not supply.
        val bodyBasculeData = WeightMeasurementData(
            weightData.weight,
            weightData.boneMass,
            weightData.imc,
            0,
            weightData.muscleMass,
            weightData.percentageWater,
            weightData.calories,
            weightData.bodyFat,
            weightData.adiposity,
            0,
            weightData.basalMetabolism,
            0,
            weightData.date,
            null,
            null,
            0,
            0
        )
        val responseSave = withContext(Dispatchers.IO) {
            SaveBasculeResultJob(owner, bodyBasculeData).run()
        }
        owner.uiState.value = if (responseSave is Result.Success) {
            UiState(isSaveDataSuccess = true)
        } else {
            UiState(isSaveDataError = true)
        }
    }

    class SaveBasculeResultJob(
        private val viewModel: WeightClassicDetailViewModel,
        private val data: WeightMeasurementData
    ) {
        suspend fun run(): Result<*> {
            return viewModel.sendWeightMeasurementsRepository.send(data)
        }
    }

}
