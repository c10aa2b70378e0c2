/*
 * Keeps a pending biometric-consent toggle separate from the last value the server accepted, and
 * publishes both through one state flow. setPermissionActive changes the toggle only locally.
 * saveChanges sends it to the consent repository, then either commits it or reverts it.
 */
package app.biometric

import androidx.lifecycle.viewModelScope
import app.repository.AcceptLopdRepository
import app.repository.SettingsRepository
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeBiometricDataManagementViewModel(
    private val settingsRepository: SettingsRepository,
    private val acceptLopdRepository: AcceptLopdRepository
) : BaseSettingsViewModel(
    settingsRepository
) {
    /**
     * Last saved consent, read once from settings at construction; only a successful save changes
     * it.
     */
    private var acceptedBiometricLOPD: Boolean =
        settingsRepository.getSettings().terms.isAceptedBiometricLOPD
    private var permissionActive: Boolean = acceptedBiometricLOPD
    private val state = MutableStateFlow(
        BiometricDataManagmentState(
            false,
            acceptedBiometricLOPD,
            acceptedBiometricLOPD
        )
    )

    override fun observeState(): StateFlow<BiometricDataManagmentState> = state.asStateFlow()

    override fun saveChanges() {
        updateState(true)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                acceptLopdRepository.acceptLopd(permissionActive)
            }.also { acceptLopdResult ->
                if (acceptLopdResult is Result.Success) {
                    acceptedBiometricLOPD = permissionActive
                } else {
                    // On failure the toggle snaps back: if saved is false and the toggle is true,
                    // a failed save resets permissionActive to false.
                    permissionActive = acceptedBiometricLOPD
                }
            }.also {
                // Runs after either branch and clears the loading flag set before the launch.
                updateState()
            }
        }
    }

    private fun updateState(loading: Boolean = false) {
        state.value = BiometricDataManagmentState(
            loading,
            permissionActive,
            acceptedBiometricLOPD
        )
    }

    override fun setPermissionActive(value: Boolean) {
        permissionActive = value
        updateState()
    }

    override fun getPublicLopdUrl(): String {
        // A null URL becomes an empty string.
        return settingsRepository.getCenterInfo().centerSetting.publicBiometricLOPDUrl ?: ""
    }
}
