/*
 * Loads the current weight on the IO dispatcher and publishes it into LastWeightViewModel's state.
 * On failure it publishes a state without data.
 */
package app.weight

import androidx.lifecycle.viewModelScope
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun LastWeightViewModel.requestLastWeightData() {
    viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { currentWeightRepository.getCurrentWeight() }
        if (result is Result.Success) {
            _uiState.value = LastWeightUiState(
                loading = false,
                currentWeightData = result.data
            )
        } else if (result is Result.Failure) {
            _uiState.value = LastWeightUiState(
                loading = false,
                currentWeightData = null
            )
        }
    }
}
