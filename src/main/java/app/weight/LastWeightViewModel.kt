/*
 * Exposes the latest-weight screen state as a flow. The requestLastWeightData extension fills it
 * from currentWeightRepository, so the repository and the mutable flow are not private.
 */
package app.weight

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LastWeightViewModel(
    private val settingsRepository: SettingsRepository,
    val currentWeightRepository: RepositoryStore
) : ViewModel() {

    internal val _uiState = MutableStateFlow(LastWeightUiState())
    val uiStateFlow: StateFlow<LastWeightUiState> = _uiState.asStateFlow()
}
