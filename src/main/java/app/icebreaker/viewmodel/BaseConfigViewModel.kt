/*
 * Base ViewModel for configuration screens. Subclasses expose a ConfigLaterEvent StateFlow and
 * implement configLater and resetState. The settings repository and its customAppRepository are
 * available to them.
 */
package app.icebreaker.viewmodel

import androidx.lifecycle.ViewModel
import app.customapp.CustomAppRepository
import app.repository.SettingsRepository
import kotlinx.coroutines.flow.StateFlow

abstract class BaseConfigViewModel(val settingsRepository: SettingsRepository) : ViewModel() {
    val customAppRepository: CustomAppRepository = settingsRepository.customAppRepository

    abstract fun getState(): StateFlow<ConfigLaterEvent>
    abstract fun configLater()
    abstract fun resetState()
}
