/*
 * Lists the member's Microfit reports by reusing DownloadTestViewModel's load with the Microfit
 * endpoint, so loading and the empty-list failure case come from the parent.
 */
package app.healthtest.viewmodel

import app.repository.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R

/** The member's Microfit battery reports. */
class MicrofitViewModel(
    loginRepository: LoginRepository,
    settingsRepository: SettingsRepository,
    healthTestRepository: HealthTestRepository,
) : DownloadTestViewModel(loginRepository, settingsRepository, healthTestRepository, R.string.endpoint_microfit_tests) {

    suspend fun loadMicrofitData() = load()
}
