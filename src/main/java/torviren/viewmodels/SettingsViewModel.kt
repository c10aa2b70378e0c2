/*
 * Keeps a settings repository but exposes no state or actions.
 */
package torviren.viewmodels

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository

class SettingsViewModel(
    private val settingsRepository: SettingsRepository,
) : ViewModel()
