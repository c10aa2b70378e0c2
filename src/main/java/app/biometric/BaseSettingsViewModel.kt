/*
 * Base view model for the biometric settings screen. It exposes the settings repository's
 * custom-app repository and declares the state stream, permission toggle, save and URL operations
 * that subclasses implement.
 */
package app.biometric

import androidx.lifecycle.ViewModel
import app.customapp.CustomAppRepository
import app.repository.SettingsRepository
import kotlinx.coroutines.flow.StateFlow

abstract class BaseSettingsViewModel(
    settingsRepository: SettingsRepository
) : ViewModel() {
    val customAppRepository: CustomAppRepository = settingsRepository.customAppRepository
    abstract fun observeState(): StateFlow<BiometricDataManagmentState>
    abstract fun setPermissionActive(value: Boolean)
    abstract fun saveChanges()
    abstract fun getPublicLopdUrl(): String
}
