/*
 * Runs the repository's configLater request and reports its progress as one ConfigLaterEvent state
 * flow. configLater sets a loading event, calls the repository on the IO dispatcher, and then
 * replaces the event with a success or an error flag. resetState puts back an empty event, and
 * getState exposes the flow read-only.
 */
package app.icebreaker.viewmodel

import androidx.lifecycle.viewModelScope
import app.icebreaker.IcebreakerRepository
import app.repository.SettingsRepository
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InitConfigLaterViewModel(
    settingsRepository: SettingsRepository,
    private val icebreakerRepository: IcebreakerRepository
) : BaseConfigViewModel(settingsRepository) {

    private val uiState = MutableStateFlow(ConfigLaterEvent())

    override fun resetState() {
        uiState.value = ConfigLaterEvent()
    }

    override fun configLater() {
        uiState.value = ConfigLaterEvent(loading = true)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                icebreakerRepository.configLater()
            }
            // Any result other than Result.Success, including a failure, becomes configLaterError.
            uiState.value = when(result) {
                is Result.Success -> ConfigLaterEvent(configLaterSuccess = true)
                else -> ConfigLaterEvent(configLaterError = true)
            }
        }
    }

    override fun getState(): StateFlow<ConfigLaterEvent> = uiState.asStateFlow()
}
