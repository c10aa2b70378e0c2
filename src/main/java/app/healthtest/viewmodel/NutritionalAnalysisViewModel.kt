/*
 * Lists the member's nutrition-analysis reports through DownloadTestViewModel's load with its own
 * endpoint, so a failed request also shows as an empty list.
 */
package app.healthtest.viewmodel

import app.repository.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R

/** The member's nutrition-analysis reports. */
class NutritionalAnalysisViewModel(
    loginRepository: LoginRepository,
    settingsRepository: SettingsRepository,
    healthTestRepository: HealthTestRepository,
) : DownloadTestViewModel(loginRepository, settingsRepository, healthTestRepository, R.string.endpoint_nutritional_analysis_tests) {

    suspend fun loadNutritionalAnalysisData() = load()
}
