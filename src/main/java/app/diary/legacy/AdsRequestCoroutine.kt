/*
 * Fetches an ad on the IO dispatcher, then back on the caller's context posts it to adsLiveData
 * only when its id differs from the last handled id kept in preferences; a failure posts null.
 */
package app.diary.legacy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import data.Result

suspend fun AdsRequestCoroutine(viewModel: AdsViewModel) {
    val result = withContext(Dispatchers.IO) { AdsRequestResultCoroutine(viewModel) }
    when (result) {
        is Result.Success -> {
            val adsId = result.data.id
            // Id of the last ad already handled, kept in the repository's preferences
            val preference = viewModel.adsRepository.adsPreference
            val lastAdsId = preference.preferences.getString(preference.key, "")
            viewModel.adsLiveData.setValue(
                if (adsId != (lastAdsId ?: "")) result.data
                else null
            )
        }

        is Result.Failure -> viewModel.adsLiveData.setValue(null)
    }
}
