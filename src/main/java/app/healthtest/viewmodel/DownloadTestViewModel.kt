package app.healthtest.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The tests whose history is a list of downloadable reports (follow-up, Microfit, nutrition
 * analysis): [endpoint] names the test. A failed load posts an empty list, so the screen shows
 * its header with the no-data text.
 */
open class DownloadTestViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository,
    private val endpoint: Int,
) : ViewModel() {

    val data = MutableLiveData<DownloadTestData>()

    suspend fun load() {
        val result = withContext(Dispatchers.IO) {
            healthTestRepository.getDownloadTests(endpoint, loginRepository.getUserId())
        }
        data.value = (result as? Result.Success)?.value ?: DownloadTestData()
    }
}
