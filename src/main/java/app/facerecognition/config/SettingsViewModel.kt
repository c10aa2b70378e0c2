/*
 * A ViewModel that only holds the SettingsRepository it is given.
 */
package app.facerecognition.config

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository

class SettingsViewModel(
    val settingsRepository: SettingsRepository
) : ViewModel()
