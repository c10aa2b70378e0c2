/*
 * Fetches the onboarding actions on IO and publishes the list to actionsLiveData, then derives a
 * completion percentage for progressLiveData. On Failure only actionsLiveData is set, to null.
 */
package app.bravevan.viewmodel

import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

suspend fun BraveVanListViewModel.RequestInductionActionsCoroutine() {
    val result = withContext(Dispatchers.IO) {
        braveVanRepository.getActions()
    }
    when (result) {
        is Result.Success -> {
            actionsLiveData.setValue(result.data)

            var progress = 0.0F
            // Counts the tasks whose state equals the ACTION_PERFORMED id.
            for (task in result.data) {
                if (task.state == BraveVanActionType.ACTION_PERFORMED.id) {
                    progress += 1.0F
                }
            }
            // The value is rounded up: 1 of 3 performed gives ceil(33.33) = 34. An empty list
            // gives 0/0 = NaN, which toInt turns into 0.
            progressLiveData.setValue(
                ceil((progress / result.data.size) * 100).toInt()
            )
        }
        is Result.Failure -> {
            actionsLiveData.setValue(null)
        }
    }
}
