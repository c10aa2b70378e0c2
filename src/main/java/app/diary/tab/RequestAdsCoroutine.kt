/*
 * Fetches the current ad and shows it only when its id differs from the id stored in shared
 * preferences. An unchanged ad, or a failed request, moves straight on to
 * viewModel.checkFacialRecognition.
 */
package app.diary.tab

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestAdsCoroutine(private val viewModel: TabDiaryViewModel) {

    suspend fun requestAds() {
        val result = withContext(Dispatchers.IO) { viewModel.adsRepository.getAds() }
        when (result) {
            is Result.Success -> {
                result.data.let { adsData ->
                    val adsId = adsData.id
                    val adsPreference = viewModel.adsRepository.adsPreference
                    val storedAdsId =
                        adsPreference.sharedPreferences.getString(adsPreference.key, "") ?: ""
                    if (adsId != storedAdsId) {
                        // Replaces the whole state, so every field other than loading and adsData
                        // returns to its default.
                        viewModel.uiState.value = TabDiaryState(loading = true, adsData = adsData)
                    } else viewModel.checkFacialRecognition()
                }
            }
            is Result.Failure -> {
                viewModel.checkFacialRecognition()
            }
        }
    }
}
