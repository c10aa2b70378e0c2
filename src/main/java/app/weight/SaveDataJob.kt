/*
 * Sends the pro view model's weightData through sendMeasurementsRepository on the IO dispatcher.
 * It tells the caller's callback whether the result was a Result.Success, and it never touches
 * uiState.
 */
package app.weight

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveDataJob(
    private val onResult: (Boolean) -> Unit,
    private val owner: WeightDetailsProViewModel
) {

    suspend fun run() {
        val responseSave = withContext(Dispatchers.IO) {
            SaveDataResultJob(owner).run()
        }
        val isSent = responseSave is Result.Success
        onResult(isSent)
    }

    class SaveDataResultJob(private val owner: WeightDetailsProViewModel) {
        suspend fun run(): Result<*> {
            return owner.sendMeasurementsRepository.sendMeasurements(
                owner.weightData
            )
        }
    }

}
