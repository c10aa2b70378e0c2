/*
 * Deletes a weight record by id on the IO dispatcher, then runs the caller's callback or flags a
 * delete error.
 */
package app.weight

import androidx.lifecycle.viewModelScope
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun WeightProDetailsViewModel.deleteWeight(onSuccess: () -> Unit, weightId: String) {
    viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { healthTestRepository.deleteWeight(weightId) }
        if (result is Result.Success) {
            onSuccess()
        } else {
            // Replaces the whole state: only the delete error flag is set, and other fields return
            // to their defaults.
            _uiState.value = WeightProDetailsViewModel.WeightProUiState(showErrorDelete = true)
        }
    }
}
