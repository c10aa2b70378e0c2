package viewmodels

import app.healthtest.viewmodel.DownloadTestViewModel
import app.repository.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R

/** The member's follow-up (tracing) reports. */
class TracingViewModel(
    loginRepository: LoginRepository,
    settingsRepository: SettingsRepository,
    healthTestRepository: HealthTestRepository,
) : DownloadTestViewModel(loginRepository, settingsRepository, healthTestRepository, R.string.endpoint_tracing_tests)
